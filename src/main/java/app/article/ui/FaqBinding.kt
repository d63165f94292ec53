/*
 * Typed view holder for the FAQ layout, whose LinearLayout root carries a toolbar and a WebView.
 * inflate builds the tree and bind fetches both children by id.
 */
package app.article.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/faq.xml, written by hand (no binding generator runs in this build). */
class FaqBinding(
    val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FaqBinding {
            val view = inflater.inflate(R.layout.faq, parent, false)
            // The view is added here, after inflating unattached, so attachToParent true with a
            // null parent still returns a bound view that sits in no hierarchy.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FaqBinding = FaqBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.webView)
        )
    }
}
