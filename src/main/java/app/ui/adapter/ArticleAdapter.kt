/*
 * Paged RecyclerView adapter that shows Article rows in either a full or a compact layout, chosen
 * for the whole list by one shared view type. onCreateViewHolder maps type 0 to the full holder
 * and 1 to the compact one. onBindViewHolder fills in the title, the category icon, a tick tinted
 * by completion and a click listener, and the full layout also shows the article text parsed from
 * HTML to plain text. Items are diffed by ArticleDiffCallback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R
import app.articles.Article
import app.databinding.ArticleItemBinding
import app.databinding.CompactArticleItemBinding
import app.textsettings.ActionClickListener
import app.textsettings.CategoryImageLoader
import org.jsoup.Jsoup

class ArticleAdapter(
    private val onArticleClicked: (Int) -> Any?,
) : PagingDataAdapter<Article, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = ArticleDiffCallback()
    }

    /**
     * Layout code used for every row: 0 selects the full layout and 1 the compact one; any other
     * value makes onCreateViewHolder throw.
     */
    var globalViewType: Int = 0


    /**
     * Takes effect only when RecyclerView next asks for view types, such as on a rebind or a
     * data-set change; this method triggers neither.
     */
    fun setViewType(b: Int) {

        globalViewType = b



    }

    override fun getItemViewType(position: Int): Int {
        return globalViewType


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for placeholders that paging has not loaded yet, and such rows are
        // left unbound.
        val article = getItem(position) ?: return

        when (holder) {


            is ArticleViewHolder -> {

                val binding = holder.binding
                binding.title.text = article.title
                // Jsoup parses article.text as HTML and keeps only its text, so "<p>Hi
                // <b>all</b></p>" is shown as "Hi all".
                binding.summary.text = Jsoup.parse(article.text).text()


                CategoryImageLoader.loadCategoryImage(article.icon, binding.icon)


                holder.itemView.setOnClickListener(ActionClickListener(2, holder, article))

                val status = binding.status
                val context = binding.root.context

                if (context != null) {
                    // Both states use the same tick drawable; only the tint differs, green for
                    // completed articles and grey otherwise.
                    if (article.isCompleted) {
                        status.setImageResource(R.drawable.ic_tick)
                        status.setColorFilter(ContextCompat.getColor(context, R.color.green))
                    } else {
                        status.setImageResource(R.drawable.ic_tick)
                        status.setColorFilter(ContextCompat.getColor(context, R.color.grey))
                    }
                }

            }

            is CompactArticleViewHolder -> {


                val binding = holder.binding
                binding.title.text = article.title

                CategoryImageLoader.loadCategoryImage(article.icon, binding.icon)

                holder.itemView.setOnClickListener(ActionClickListener(1, holder, article))


                val status = binding.status
                val context = binding.root.context

                if (context != null) {
                    if (article.isCompleted) {
                        status.setImageResource(R.drawable.ic_tick)
                        status.setColorFilter(ContextCompat.getColor(context, R.color.green))
                    } else {
                        status.setImageResource(R.drawable.ic_tick)
                        status.setColorFilter(ContextCompat.getColor(context, R.color.grey))
                    }
                }

            }


        }


    }

    /**
     * viewType here is always globalViewType, because getItemViewType ignores the position.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ArticleViewHolder(
                ArticleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onArticleClicked
            )

            1 -> CompactArticleViewHolder(
                CompactArticleItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onArticleClicked
            )


            else -> throw IllegalArgumentException("Unknown View Type")
        }
    }


}
