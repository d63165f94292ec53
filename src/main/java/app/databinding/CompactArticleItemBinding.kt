/*
 * Binds the compact article row, a LinearLayout with an icon, title and status image, to typed
 * fields. It matches ArticleItemBinding but has no summary text.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/compact_article_item.xml, written by hand (no binding generator runs in this build). */
class CompactArticleItemBinding(
    val root: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val title: TextView,
    @JvmField val status: ImageView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CompactArticleItemBinding {
            val view = inflater.inflate(R.layout.compact_article_item, parent, false)
            // With attachToParent true the row is added at the end of the parent. With a null
            // parent the call is skipped and the row is still returned bound.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): CompactArticleItemBinding = CompactArticleItemBinding(
            view as LinearLayout,
            view.findViewById(R.id.icon),
            view.findViewById(R.id.title),
            view.findViewById(R.id.status)
        )
    }
}
