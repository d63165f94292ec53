/*
 * Typed access to the favourites screen: a toolbar, progress bar, empty-state text and list under
 * a LinearLayout root. inflate creates the tree, and bind resolves the four children by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/favorite.xml, written by hand (no binding generator runs in this build). */
class FavoriteBinding(
    val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val progressBar: ProgressBar,
    @JvmField val emptyText: TextView,
    @JvmField val recyclerView: RecyclerView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FavoriteBinding {
            // The layout is inflated unattached, with the parent only shaping layout params, so
            // bind always receives the layout's own root rather than the parent.
            val view = inflater.inflate(R.layout.favorite, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * The root must be a LinearLayout, and all four ids must exist under it.
         */
        @JvmStatic
        fun bind(view: View): FavoriteBinding = FavoriteBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.emptyText),
            view.findViewById(R.id.recyclerView)
        )
    }
}
