package app.ads

import android.view.View
import android.widget.FrameLayout
import app.articledetail.HostActivity
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
    private val container: FrameLayout,
    private val adView: AdView,
    private val host: BannerAdManager,
) : AdListener() {
    override fun onAdLoaded() {
        container.visibility = View.VISIBLE
        // The view is attached only after a successful load, so the container never shows an empty
        // banner slot; a refresh loads into the view already attached.
        if (adView.parent == null) container.addView(adView)
        (host.activity as? HostActivity)?.let { hostActivity ->
            (hostActivity as MainActivity).hideAdBanner()
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        // On failure the container is emptied and collapsed so no blank space remains.
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
