/*
 * Receives the completion callback from MobileAds.initialize and only writes a debug log line. The
 * status argument is not read, and both branches log the same message.
 */
package app.articledetail

import android.util.Log
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/**
 * variant chooses the branch in onInitializationComplete; DeferredTask kind 0 passes 0.
 */
class AdInitListener(val variant: Int) : OnInitializationCompleteListener {

    override fun onInitializationComplete(status: InitializationStatus) {
        when (variant) {
            0 -> {
                Log.d("AdMob", "SDK Initialized")
            }
            else -> {
                Log.d("AdMob", "SDK Initialized")
            }
        }
    }
}
