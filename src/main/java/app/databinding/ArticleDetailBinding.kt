/*
 * Typed access to the article detail screen: a CoordinatorLayout holding an app bar, a card of
 * title, timing and count texts with favourite and note controls, bibliography texts, a WebView
 * and a floating button. inflate builds the tree, and bind resolves all twenty child views by id
 * in constructor order, so each field is fixed once.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.DalveVik.BusinessManagementOffline.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding for res/layout/article_detail.xml, written by hand (no binding generator runs in this build). */
class ArticleDetailBinding(
    val root: CoordinatorLayout,
    @JvmField val appBarLayout: AppBarLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val materialCardView: MaterialCardView,
    @JvmField val titleText: TextView,
    @JvmField val timerText: TextView,
    @JvmField val durationText: TextView,
    @JvmField val startTimeText: TextView,
    @JvmField val endTimeText: TextView,
    @JvmField val reviewCountText: TextView,
    @JvmField val readCountText: TextView,
    @JvmField val likeCountText: TextView,
    @JvmField val favoriteIcon: ImageView,
    @JvmField val favoriteToggle: CheckBox,
    @JvmField val notesStatusButton: Button,
    @JvmField val completeButton: Button,
    @JvmField val progressBar: ProgressBar,
    @JvmField val bibliographyView: TextView,
    @JvmField val bibliographyText: TextView,
    @JvmField val webView: WebView,
    @JvmField val fab: FloatingActionButton
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ArticleDetailBinding {
            // The parent is still passed when not attaching so the inflater can give the root
            // layout params that suit it; attaching, if requested, is done separately.
            val view = inflater.inflate(R.layout.article_detail, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Arguments follow the constructor order. The cast needs the layout's root to be a
         * CoordinatorLayout, and each id must exist under this view, because a null lookup fails
         * Kotlin's non-null parameter check and the binding is never built.
         */
        @JvmStatic
        fun bind(view: View): ArticleDetailBinding = ArticleDetailBinding(
            view as CoordinatorLayout,
            view.findViewById(R.id.appBarLayout),
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.materialCardView),
            view.findViewById(R.id.titleText),
            view.findViewById(R.id.timerText),
            view.findViewById(R.id.durationText),
            view.findViewById(R.id.startTimeText),
            view.findViewById(R.id.endTimeText),
            view.findViewById(R.id.reviewCountText),
            view.findViewById(R.id.readCountText),
            view.findViewById(R.id.likeCountText),
            view.findViewById(R.id.favoriteIcon),
            view.findViewById(R.id.favoriteToggle),
            view.findViewById(R.id.notesStatusButton),
            view.findViewById(R.id.completeButton),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.bibliographyView),
            view.findViewById(R.id.bibliographyText),
            view.findViewById(R.id.webView),
            view.findViewById(R.id.fab)
        )
    }
}
