/*
 * Holds the bottom bar's views, a content row, the articles and settings buttons and a floating
 * action button, all found by id under one LinearLayout root.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.DalveVik.BusinessManagementOffline.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding for res/layout/bottom_bar.xml, written by hand (no binding generator runs in this build). */
class BottomBarBinding(
    val root: LinearLayout,
    @JvmField val content: LinearLayout,
    @JvmField val navArticles: Button,
    @JvmField val fab: FloatingActionButton,
    @JvmField val navSettings: Button
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): BottomBarBinding {
            // Inflated with attachToRoot false so the root keeps parent-derived layout params
            // while attaching stays optional.
            val view = inflater.inflate(R.layout.bottom_bar, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * navArticles and navSettings are both Buttons, so swapping their two ids here would still
         * compile.
         */
        @JvmStatic
        fun bind(view: View): BottomBarBinding = BottomBarBinding(
            view as LinearLayout,
            view.findViewById(R.id.content),
            view.findViewById(R.id.nav_articles),
            view.findViewById(R.id.fab),
            view.findViewById(R.id.nav_settings)
        )
    }
}
