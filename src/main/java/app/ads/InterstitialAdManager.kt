/*
 * Holds one interstitial ad and decides when to show it. loadAd requests an ad only when the
 * consent status allows it. It stores the result and attaches InterstitialAdCallback, which clears
 * the ad after use or failure and reloads after dismissal. recordInteraction counts user
 * interactions and shows the held ad once there have been at least three, consent allows it, and
 * 30 seconds have passed since the last show. This shared state lives in mutable fields that Java
 * sees as static fields.
 */
package app.ads

import android.content.ContentValues.TAG
import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.DalveVik.BusinessManagementOffline.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics

object InterstitialAdManager {

    @JvmField
    var interstitialAd: InterstitialAd? = null
    @JvmField
    var clickCount = 0
    @JvmField
    var lastShowTime = 0L

    // The listener is not stored; reading it always gives null.
    var adListener: InterstitialAdListener?
        get() = null
        set(value) {}

    @JvmStatic
    fun recordInteraction(activity: FragmentActivity) {
        clickCount++
        Log.d(TAG, "User interaction recorded: clicksCount=$clickCount")

        val currentTime = System.currentTimeMillis()

        if (clickCount >= 3 && interstitialAd != null) {

            // Ads may only be shown for consent status 3 or 1
            if (AdConsentManager.consentInfo?.consentStatus != 3 &&
                AdConsentManager.consentInfo?.consentStatus != 1
            )
                return

            // Example: with the last show at 100000 ms and the time now at 125000, the gap is
            // 25000, which is below 30000, so nothing is shown and the count is kept. At 130000
            // the ad shows. Because lastShowTime starts at 0, the first show always passes this
            // check.
            if ((currentTime - lastShowTime) >= 30000) {
                interstitialAd?.show(activity)
                clickCount = 0
                lastShowTime = currentTime
                Log.d(TAG, "Ad shown.")
            }
        }
    }

    @JvmStatic
    fun loadAd(context: Context) {
        // Ads may only be requested for consent status 3 or 1
        if (AdConsentManager.consentInfo?.consentStatus != 3 &&
            AdConsentManager.consentInfo?.consentStatus != 1
        ) {
            Log.d(TAG, "Loading skipped: cannot request ads.")
            return
        }

        val adRequest = AdRequest.Builder().build()
        val adUnitID = context.getString(R.string.ad_unit_id)

        InterstitialAd.load(
            context.applicationContext,
            adUnitID,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAd = ad
                    interstitialAd?.fullScreenContentCallback = InterstitialAdCallback()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    interstitialAd = null
                    val error = Throwable(adError.cause?.message ?: adError.message)
                    FirebaseCrashlytics.getInstance().recordException(error)
                }
            }
        )
    }
}
