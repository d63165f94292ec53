/*
 * Holder for a full article row, keeping its view binding and the click callback given at
 * creation.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.articles.Article
import app.databinding.ArticleItemBinding

class ArticleViewHolder(
    val binding: ArticleItemBinding,
    val onArticleClicked: (Int) -> Any?
) : RecyclerView.ViewHolder(binding.root)
