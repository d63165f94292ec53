/*
 * Wraps the ad banner layout's root LinearLayout and the FrameLayout found under it by the id
 * adBannerLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.DalveVik.BusinessManagementOffline.R

/** View binding for res/layout/ad_banner.xml, written by hand (no binding generator runs in this build). */
class AdBannerBinding(
    val root: LinearLayout,
    @JvmField val adBannerLayout: FrameLayout
) {
    companion object {
        /**
         * These annotations let Java call AdBannerBinding.inflate(inflater) with one, two or three
         * arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): AdBannerBinding {
            val view = inflater.inflate(R.layout.ad_banner, parent, false)
            // With a null parent nothing is attached, even when attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): AdBannerBinding = AdBannerBinding(
            view as LinearLayout,
            view.findViewById(R.id.adBannerLayout)
        )
    }
}
