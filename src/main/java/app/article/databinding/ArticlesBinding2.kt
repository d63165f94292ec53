package app.article.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/articles2.xml, written by hand (no binding generator runs in this build). */
class ArticlesBinding2(
    val root: LinearLayout,
    @JvmField val articleToolbar: Toolbar,
    @JvmField val loadingState: ProgressBar,
    @JvmField val articleLayout: RecyclerView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ArticlesBinding2 {
            val view = inflater.inflate(R.layout.articles2, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): ArticlesBinding2 = ArticlesBinding2(
            view as LinearLayout,
            view.findViewById(R.id.articleToolbar),
            view.findViewById(R.id.loadingState),
            view.findViewById(R.id.articleLayout)
        )
    }
}
