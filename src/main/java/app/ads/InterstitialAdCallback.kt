/*
 * Reacts to full-screen events of an interstitial ad that InterstitialAdManager attaches when a
 * load succeeds. On dismissal it clears the manager's held ad and starts loading the next one. On
 * a show failure it clears the ad and reports the error to Crashlytics, without reloading.
 */
package app.ads

import android.content.ContentValues.TAG
import android.util.Log

import com.DalveVik.BusinessManagementOffline.presentation.ui.MyApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

class InterstitialAdCallback : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Log.d(TAG, "Ad dismissed fullscreen content.")
        // Clearing the ad before reloading stops recordInteraction from showing the used ad again
        // while the next load is pending.
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.loadAd(MyApplication.appContextHolder.context)
        InterstitialAdManager.adListener
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e(TAG, "Ad failed to show fullscreen content: ${adError.message}")
        InterstitialAdManager.interstitialAd = null
        // The cause is an AdError, not a Throwable, so only its message is recorded
        recordCrashlytics(Throwable(adError.cause?.message ?: adError.message))
    }

    override fun onAdShowedFullScreenContent() {
        Log.d(TAG, "Ad showed fullscreen content.")
    }

    private fun recordCrashlytics(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
