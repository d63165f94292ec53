/*
 * Diff rules for paged favourites: entries match by itemId, and a matched entry rebinds only when
 * the two FavoriteEntity values differ.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.DalveVik.data.datasource.local.model.FavoriteEntity

class FavoriteDiffCallback : DiffUtil.ItemCallback<FavoriteEntity>() {
    override fun areItemsTheSame(oldItem: FavoriteEntity, newItem: FavoriteEntity): Boolean {
        return oldItem.itemId == newItem.itemId
    }

    override fun areContentsTheSame(oldItem: FavoriteEntity, newItem: FavoriteEntity): Boolean {
        return oldItem == newItem
    }
}
