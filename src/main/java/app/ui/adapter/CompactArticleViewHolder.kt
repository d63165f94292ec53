/*
 * Holder for a compact article row, keeping its view binding and the click callback given at
 * creation.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.articles.Article
import app.databinding.CompactArticleItemBinding

class CompactArticleViewHolder(
    val binding: CompactArticleItemBinding,
    val onArticleClicked: (Int) -> Any?
) : RecyclerView.ViewHolder(binding.root)
