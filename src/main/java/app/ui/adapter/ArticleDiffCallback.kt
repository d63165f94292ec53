/*
 * Diff rules for paged articles: rows match by id, and a matched row is redrawn only when the two
 * Article values are unequal.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.articles.Article

class ArticleDiffCallback : DiffUtil.ItemCallback<Article>() {
    override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
        return oldItem == newItem
    }
}
