package app.ads

import android.app.Activity
import android.util.Log
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MyApplication
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Keeps one app-open ad loaded for the return to the foreground (AppOpenLifecycleObserver shows it,
 * at most once in 30 s); a shown or failed ad is replaced by a new load.
 */
class AppOpenAdManager(private val application: MyApplication) {
    var currentActivity: Activity? = null
    var appOpenAd: AppOpenAd? = null
    var isShowingAd = false
    var lastShownTime = 0L

    init {
        loadAd()
    }

    fun loadAd() {
        // Only one ad is held: while appOpenAd is set, further calls return at once, so the field
        // must be cleared before another load can start.
        if (appOpenAd != null) return
        Log.d("AppOpenAdManager", "Loading app-open ad")
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unit_id), AdConsentManager.getAdRequest(), AppOpenAdLoadListener(this))
    }
}
