package app.articledetail

import android.widget.FrameLayout
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity

/**
 * Observer body for MainActivity; kind 0 expects a Pair<Boolean, Boolean>, other kinds expect a
 * Boolean.
 */
class MainActivityCallback(val activity: MainActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as Pair<*, *>
                val showContainer = state.first as Boolean
                val showNavigation = state.second as Boolean
                // 0 and 8 are View.VISIBLE and View.GONE.
                activity.binding.container.visibility = if (showContainer) 0 else 8
                // When the container is shown, every progress view and the bottom bar are hidden
                // whatever showNavigation says.
                if (showContainer) {
                    activity.binding.progressBar.visibility = 8
                    activity.binding.progressContainer.visibility = 8
                    activity.binding.containerProgressBottom.visibility = 8
                    activity.binding.bottomBar.content.visibility = 8
                } else {
                    // When the container is hidden, showNavigation alone decides whether the
                    // progress views and bottom bar appear.
                    activity.binding.progressBar.visibility = if (showNavigation) 0 else 8
                    activity.binding.progressContainer.visibility = if (showNavigation) 0 else 8
                    activity.binding.containerProgressBottom.visibility = if (showNavigation) 0 else 8
                    activity.binding.bottomBar.content.visibility = if (showNavigation) 0 else 8
                }
                return
            }
            else -> {
                val showAd = value as Boolean
                // The spinner is hidden before the banner loads into the ad container; false
                // leaves the views untouched.
                if (showAd) {
                    activity.binding.progressBar.visibility = 8
                    val adContainer = activity.findViewById<FrameLayout>(2131296331)
                    val adId = activity.getString(2131886108)
                    val adManager = activity.adManager
                    adManager.loadBanner(adContainer, adId)
                } else {
                    return
                }
                return
            }
        }
    }
}
