/*
 * Binds the main layout: a container FrameLayout, a progress area, the ad slot and the bottom bar.
 * The two included layouts are bound through their own binding classes, so their views are reached
 * as adBanner.adBannerLayout, bottomBar.navArticles and so on.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/activity_main.xml, written by hand (no binding generator runs in this build). */
class MainActivityBinding(
    val root: LinearLayout,
    @JvmField val container: FrameLayout,
    @JvmField val progressContainer: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val containerProgressBottom: View,
    @JvmField val adBanner: AdBannerBinding,
    @JvmField val adContainer: FrameLayout,
    @JvmField val bottomBar: BottomBarBinding
) {
    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): MainActivityBinding {
            // Same pattern as the other bindings: inflate detached, then add to the parent only on
            // request.
            val view = inflater.inflate(R.layout.activity_main, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /**
         * Each included layout is found by its include id and handed to that binding's bind, which
         * then requires the included root to be a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): MainActivityBinding = MainActivityBinding(
            view as LinearLayout,
            view.findViewById(R.id.container),
            view.findViewById(R.id.progressContainer),
            view.findViewById(R.id.progressBar),
            view.findViewById(R.id.containerProgressBottom),
            AdBannerBinding.bind(view.findViewById(R.id.adBanner)),
            view.findViewById(R.id.ad_container),
            BottomBarBinding.bind(view.findViewById(R.id.bottomBar))
        )
    }
}
