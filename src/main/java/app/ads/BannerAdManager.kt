/*
 * Loads an adaptive banner into a given container, but only when AdConsentManager.canRequestAds()
 * allows it; otherwise the container is hidden. Each load creates a new AdView sized to the usable
 * screen width and attaches a BannerAdListener, which adds the view to the container once an ad
 * arrives. Collapsible banners get network extras with the collapse direction and a fresh request
 * id, and other banners use the shared standard request.
 */
package app.ads

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.UUID

class BannerAdManager(val activity: Activity) {

    /**
     * Replaced on every loadBanner call that passes the consent check, so it holds the most
     * recently created view.
     */
    var adView: AdView? = null

    fun loadBanner(
        container: FrameLayout,
        adUnitId: String,
        isCollapsible: Boolean = false,
        collapseDirection: String = "bottom"
    ) {
        // Periksa apakah aplikasi sudah memiliki izin untuk meminta iklan
        if (AdConsentManager.canRequestAds()) {
            // Clears the earlier banner so a new AdView never sits beside an old one; the listener
            // adds the new view after it loads.
            container.removeAllViews()

            // Hitung ukuran iklan berdasarkan lebar layar
            val adSize = obtainAdSize(container)

            // Buat instance AdView
            adView = AdView(activity).apply {
                setAdUnitId(adUnitId)
                setAdSize(adSize)
                adListener = BannerAdListener(container, this, this@BannerAdManager)
            }

            // Konfigurasi AdRequest
            val adRequest = if (isCollapsible) {
                // Opsi untuk iklan collapsible
                val extras = Bundle().apply {
                    putString("collapsible", collapseDirection)
                    // A new random UUID on each call, so every collapsible request carries a
                    // distinct id.
                    putString("collapsible_request_id", UUID.randomUUID().toString())
                }
                AdRequest.Builder()
                    .apply {
                        extras.keySet().forEach { key ->
                            addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        }
                    }
                    .build()
            } else {
                AdConsentManager.getAdRequest()
            }

            // Muat iklan
            adView?.loadAd(adRequest)
        }
        else {
            container.visibility = View.GONE
        }
    }

    private fun obtainAdSize(container: FrameLayout): AdSize {
        val screenWidthPx = when {
            Build.VERSION.SDK_INT >= 30 -> {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars() or WindowInsets.Type.displayCutout()
                )
                val bounds = windowMetrics.bounds
                // On API 30 and later, left and right system bar and cutout insets are subtracted.
                // For example, 1080 px bounds with insets of 0 and 66 px give 1014 px.
                bounds.width() - (insets.left + insets.right)
            }
            else -> {
                val displayMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels
            }
        }

        // Konversi lebar layar ke format DP
        val adWidthDp = (screenWidthPx / activity.resources.displayMetrics.density).toInt()

        // The width is passed in dp. For example, 1014 px at density 2.625 is 386.28, truncated to
        // 386 dp, and the SDK picks the banner height for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidthDp)
    }
}
