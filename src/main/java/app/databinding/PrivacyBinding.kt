/*
 * Typed holder for the privacy layout: a LinearLayout root with a toolbar and a WebView, which
 * inflate creates and bind resolves by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/privacy.xml, written by hand (no binding generator runs in this build). */
class PrivacyBinding(
    val root: LinearLayout,
    @JvmField val toolbar: Toolbar,
    @JvmField val webView: WebView
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): PrivacyBinding {
            val view = inflater.inflate(R.layout.privacy, parent, false)
            // Attaching is done here rather than by the inflater, so the returned binding's root
            // is the layout root whether or not it was attached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): PrivacyBinding = PrivacyBinding(
            view as LinearLayout,
            view.findViewById(R.id.toolbar),
            view.findViewById(R.id.webView)
        )
    }
}
