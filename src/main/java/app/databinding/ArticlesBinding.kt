/*
 * Typed access to the articles screen, whose LinearLayout root holds a search box, four cards, a
 * progress bar, an empty-state text and the article list. inflate builds the tree, and bind looks
 * up each of these eight children by id once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R
import com.google.android.material.card.MaterialCardView

/** View binding for res/layout/articles.xml, written by hand (no binding generator runs in this build). */
class ArticlesBinding(
    val root: LinearLayout,
    @JvmField val searchInput: EditText,
    @JvmField val detailsCard: MaterialCardView,
    @JvmField val menu1Card: MaterialCardView,
    @JvmField val menu2Card: MaterialCardView,
    @JvmField val menu3Card: MaterialCardView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val emptyText: TextView,
    @JvmField val articlesRecycler: RecyclerView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ArticlesBinding {
            // Passing the parent while not attaching lets the root get layout params that fit that
            // parent; the attach step, if asked for, follows.
            val view = inflater.inflate(R.layout.articles, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Each findViewById result goes straight into a non-null parameter, so all eight ids must
         * be present under this root.
         */
        @JvmStatic
        fun bind(view: View): ArticlesBinding = ArticlesBinding(
            view as LinearLayout,
            view.findViewById(R.id.searchInput),
            view.findViewById(R.id.detailsCard),
            view.findViewById(R.id.menu1Card),
            view.findViewById(R.id.menu2Card),
            view.findViewById(R.id.menu3Card),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.emptyText),
            view.findViewById(R.id.articlesRecycler)
        )
    }
}
