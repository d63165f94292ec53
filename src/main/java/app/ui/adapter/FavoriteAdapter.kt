/*
 * Paged adapter for favourite entries in which each row's Article is looked up by the entry's
 * itemId through onItemClick, a function given the id and a callback that receives the article.
 * Binding supplies a callback that shows the result, possibly null, in the NoteViewHolder. The
 * lambda handed to each holder resolves the article the same way and then reports its id, title
 * and icon to onDeleteClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R
import app.articles.Article
import app.databinding.ItemCardBinding
import com.DalveVik.data.datasource.local.model.FavoriteEntity

class FavoriteAdapter(
    private val onItemClick: (Int, (Article?) -> Unit) -> Unit,
    private val onDeleteClick: (Int, String, String) -> Unit,
) : PagingDataAdapter<FavoriteEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    companion object {
        private val DIFF_CALLBACK = FavoriteDiffCallback()
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only NoteViewHolder instances.
        val viewHolder = holder as NoteViewHolder
        val item = getItem(position)

        item?.let {
            onItemClick(it.itemId) { article -> viewHolder.displayItem(article) }
        }



    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.note_item, parent, false)

        val binding = ItemCardBinding.bind(view)
        return NoteViewHolder(binding) { position ->
            if (position != RecyclerView.NO_POSITION) {
                val favoriteItem = getItem(position)
                if (favoriteItem != null) {
                    val itemId = favoriteItem.itemId
                    onItemClick(itemId) { article ->
                        if (article != null) {
                            val articleId = article.id
                            val title = article.title
                            val icon = article.icon
                            onDeleteClick(articleId, title, icon)
                        }
                    }
                }
            }
        }
    }


}
