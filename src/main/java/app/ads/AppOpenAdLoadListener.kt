/*
 * Receives the result of an app open ad load and records it on the AppOpenAdManager. A loaded ad
 * replaces appOpenAd, and a failure clears it, so the foreground observer finds no ad to show.
 */
package app.ads

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdLoadListener(private val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.appOpenAd = null
        Log.e("ContentValues", "Failed to load ad: ${loadAdError.message}, Code: ${loadAdError.code}")
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        manager.appOpenAd = ad
        System.currentTimeMillis()
        Log.d("ContentValues", "Ad loaded with response: ${ad.responseInfo}")
    }
}
