/*
 * Binds the category list layout to typed fields. inflate creates the tree, and bind reads the
 * toolbar, progress bar and list out of it by id.
 */
package app.article.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/category.xml, written by hand (no binding generator runs in this build). */
class CategoryBinding(
    val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val progressBar: ProgressBar,
    @JvmField val recyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CategoryBinding {
            val view = inflater.inflate(R.layout.category, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout or the cast throws. An id missing under the view passed
         * in gives a null, which fails the constructor's non-null check.
         */
        @JvmStatic
        fun bind(view: View): CategoryBinding = CategoryBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.recyclerView)
        )
    }
}
