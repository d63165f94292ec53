/*
 * Tracks a shown app open ad on the AppOpenAdManager. Showing sets isShowingAd. Dismissal and a
 * failure to show both clear the flag and the used ad, stamp lastShownTime and start loading the
 * next ad.
 */
package app.ads

import android.util.Log
import app.articledetail.AdDisplayState
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenFullScreenCallback(private val manager: AppOpenAdManager, adDisplayState: AdDisplayState) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        Log.d("ContentValues", "Ad dismissed fullscreen content.")
        manager.isShowingAd = false
        Log.d("MyApplication", "Ad display completed")
        manager.appOpenAd = null
        // The foreground observer shows again only after more than 30000 ms past this stamp, so a
        // failed show also starts that wait.
        manager.lastShownTime = System.currentTimeMillis()
        manager.loadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("ContentValues", "Ad failed to show fullscreen content: ${adError.message}")
        manager.isShowingAd = false
        Log.d("MyApplication", "Ad display completed")
        manager.appOpenAd = null
        manager.lastShownTime = System.currentTimeMillis()
        manager.loadAd()
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("ContentValues", "Ad showed fullscreen content.")
        manager.isShowingAd = true
    }
}
