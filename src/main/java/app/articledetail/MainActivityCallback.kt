/*
 * Callback that applies values to MainActivity's views. Kind 0 takes a Pair of (showContainer,
 * showNavigation) and sets view visibilities. Any other kind takes a Boolean and loads a banner ad
 * into ad_container when it is true.
 */
package app.articledetail

import android.view.View
import android.widget.FrameLayout
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity

class MainActivityCallback(val activity: MainActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The casts throw if the value is not a Pair holding two Booleans.
                val state = value as Pair<*, *>
                val showContainer = state.first as Boolean
                val showNavigation = state.second as Boolean
                activity.binding.container.visibility = if (showContainer) View.VISIBLE else View.GONE
                // When the container shows, the progress and bottom bar views are gone whatever
                // showNavigation is. For example, (false, true) hides the container and shows all
                // four of those views, while (false, false) hides all five.
                if (showContainer) {
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.progressContainer.visibility = View.GONE
                    activity.binding.containerProgressBottom.visibility = View.GONE
                    activity.binding.bottomBar.content.visibility = View.GONE
                } else {
                    activity.binding.progressBar.visibility = if (showNavigation) View.VISIBLE else View.GONE
                    activity.binding.progressContainer.visibility = if (showNavigation) View.VISIBLE else View.GONE
                    activity.binding.containerProgressBottom.visibility = if (showNavigation) View.VISIBLE else View.GONE
                    activity.binding.bottomBar.content.visibility = if (showNavigation) View.VISIBLE else View.GONE
                }
                return
            }
            else -> {
                val showAd = value as Boolean
                // false changes nothing, and the progress bar keeps its current visibility.
                if (showAd) {
                    activity.binding.progressBar.visibility = View.GONE
                    val adContainer = activity.findViewById<FrameLayout>(R.id.ad_container)
                    // The ad unit id is read from R.string.test_banner_main_ad_unit_id on each
                    // call.
                    val adId = activity.getString(R.string.test_banner_main_ad_unit_id)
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
