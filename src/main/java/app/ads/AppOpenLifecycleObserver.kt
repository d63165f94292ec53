/*
 * Reacts to a start event, with kind choosing the branch. For kind 0 the target is an
 * AppOpenAdManager and the method returns without further action. Any other kind treats the target
 * as MyApplication and shows the app open ad only when all of these hold: the app was in the
 * background, neither isInitialized nor isFirstLaunch is set, the activity is alive, an ad is
 * loaded, more than 30 seconds have passed since the last show, and the consent status is 3 or 1.
 */
package app.ads

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.articledetail.AdDisplayState
import com.DalveVik.BusinessManagementOffline.presentation.ui.MyApplication

class AppOpenLifecycleObserver(
    private val target: Any,
    private val kind: Int,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        when (kind) {
            0 -> {
                super.onStart(owner)
                val manager = target as AppOpenAdManager
                val currentActivity = manager.currentActivity
                if (currentActivity == null) {
                    return
                }
                return
            }
            else -> {
                // Shows the app open ad when the app returns to the foreground
                val myApplication = target as MyApplication
                if (!myApplication.appInBackground || MyApplication.isInitialized || MyApplication.isFirstLaunch) {
                    return
                }

                // The flag is cleared before the remaining checks, so a second onStart without a
                // new trip to the background returns early even if no ad was shown.
                myApplication.appInBackground = false

                val activityRef = myApplication.currentActivity
                val activity = activityRef?.get()

                if (activity == null || activity.isFinishing) {
                    return
                }


                val appOpenAdManager = myApplication.appOpenAdManager

                val adDisplayState = AdDisplayState()

                appOpenAdManager.currentActivity = activity

                // Read from the process lifecycle, so the show is skipped while the app as a whole
                // is not yet at least STARTED.
                val isAppInForeground = ProcessLifecycleOwner.get().lifecycle.currentState
                    .isAtLeast(Lifecycle.State.STARTED)

                // Cek apakah iklan sudah waktunya ditampilkan dan tersedia
                if ((System.currentTimeMillis() - appOpenAdManager.lastShownTime) > 30000
                    && appOpenAdManager.appOpenAd != null) {

                    // Pastikan pengguna telah memberikan persetujuan iklan (status 3 atau 1)
                    if (AdConsentManager.consentInfo?.consentStatus == 3 || AdConsentManager.consentInfo?.consentStatus == 1) {
                        if (!activity.isFinishing && isAppInForeground) {
                            appOpenAdManager.appOpenAd?.fullScreenContentCallback = AppOpenFullScreenCallback(appOpenAdManager, adDisplayState)
                            // Set before show() so the manager already reports an ad on screen;
                            // the callback installed above resets it on dismissal or failure.
                            appOpenAdManager.isShowingAd = true
                            appOpenAdManager.appOpenAd?.show(activity)
                            return
                        }
                    }
                }
                Log.d("MyApplication", "Ad display completed")
                return
            }
        }
    }
}
