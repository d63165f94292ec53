/*
 * Gives the article search screen typed access to its layout. inflate builds the view tree and
 * passes it to bind, which looks up the toolbar, progress bar and list by id once, so callers hold
 * fields instead of repeating findViewById.
 */
package app.article.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/article_search.xml, written by hand (no binding generator runs in this build). */
class ArticleSearchBinding(
    val root: LinearLayout,
    @JvmField val articleToolbar: Toolbar,
    @JvmField val loadingState: ProgressBar,
    @JvmField val articleLayout: RecyclerView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ArticleSearchBinding {
            // The view is inflated unattached so that the layout's own root comes back; if
            // attaching was asked for, it is added below, and a null parent leaves it unattached.
            val view = inflater.inflate(R.layout.article_search, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ArticleSearchBinding = ArticleSearchBinding(
            view as LinearLayout,
            view.findViewById(R.id.articleToolbar),
            view.findViewById(R.id.loadingState),
            view.findViewById(R.id.articleLayout)
        )
    }
}
