package app.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.PagingDataAdapter
import com.DalveVik.BusinessManagementOffline.R
import app.articles.CategoryWithItemCount
import app.textsettings.ActionClickListener

/**
 * Paging adapter for category rows showing how many of each category's articles are done.
 */
class CategoryAdapter(private val onItemClick: (CategoryWithItemCount) -> Unit) :  PagingDataAdapter<CategoryWithItemCount, CategoryItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = CategoryDiffCallback()
    }

    // Bind the data to the UI components
    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        // A null item is a placeholder and leaves the row as it was.
        val item = getItem(position)
        item?.let {
            Log.d("DebugCategoryBind", "Binding category: ${it.name}, Total: ${it.totalArticles}, Completed: ${it.completedArticles}")

            // Bind title and count
            holder.titleView.text = it.name.trim()

            // Bind the completedArticles count
            holder.countView.text = holder.itemView.context.resources.getQuantityString(
                R.plurals.items_completed,
                it.totalArticles,
                it.totalArticles,
                it.completedArticles
            )

            // Bind the ProgressBar
            val progressBar = holder.itemView.findViewById<ProgressBar>(R.id.progress_bar)
            // Determinate, so the bar fills by the completed share: max 10 with progress 4 shows
            // 40 percent.
            progressBar.isIndeterminate = false
            progressBar.visibility = View.VISIBLE
            // With zero articles max is 0 and the bar stays empty.
            progressBar.max = it.totalArticles  // Set the maximum value to the total number of articles
            progressBar.progress = it.completedArticles  // Set the progress to the completed articles

            Log.d("ProgressBarDebug", "ProgressBar: Max: ${progressBar.max}, Progress: ${progressBar.progress}")



            // Handle item clicks

            holder.itemView.setOnClickListener(ActionClickListener(3, holder, it))


        }
    }

    // Create the ViewHolder by inflating the layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        // Inflated without attaching so the RecyclerView sets the row's layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.category_item, parent, false)
        return CategoryItemViewHolder(view, onItemClick)
    }


}
