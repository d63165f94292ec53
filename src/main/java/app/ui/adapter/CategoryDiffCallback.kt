/*
 * Diff rules for paged categories: items match by id, and matched items rebind only when the
 * CategoryWithItemCount values differ.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.articles.CategoryWithItemCount

class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryWithItemCount>() {
    override fun areItemsTheSame(oldItem: CategoryWithItemCount, newItem: CategoryWithItemCount) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: CategoryWithItemCount, newItem: CategoryWithItemCount) = oldItem == newItem
}
