/*
 * Holder for one category row. It looks up the title, count and icon views once at creation, so
 * binding need not search the view tree again, and it keeps the click callback passed in.
 */
package app.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R
import app.articles.CategoryWithItemCount

class CategoryItemViewHolder(itemView: View, val onItemClick: (CategoryWithItemCount) -> Unit) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
     val countView: TextView = itemView.findViewById(R.id.count)
    private val imageView: ImageView = itemView.findViewById(R.id.icon)
}
