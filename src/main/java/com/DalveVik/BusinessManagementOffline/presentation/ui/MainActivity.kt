/*
 * Hosts the fragment container, a custom bottom bar and a banner ad area. onCreate wires the bar
 * clicks, requests ad consent again when a week has passed or the form was not shown, observes
 * three ViewModel streams through separate callback objects, shows the articles screen on a fresh
 * start, and then either requests missing permissions or initialises Mobile Ads. Bottom bar and ad
 * visibility live in the ViewModel as one pair that the helpers here write.
 */
package com.DalveVik.BusinessManagementOffline.presentation.ui

import app.ads.AdConsentManager
import app.ads.BannerAdManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.ui.adapter.ClickHandler
import app.articledetail.DeferredTask
import app.article.ui.FavoriteFragment
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.viewmodel.MainActivityViewModel
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.UserMessagingPlatform
import databinding.MainActivityBinding
import app.article.ui.ArticlesFragment
import app.article.ui.SettingsFragment
import permissions.AppPermissions
import app.articledetail.MainActivityCallback
import screen.CommandObserverAction
import app.articledetail.HostActivity

class MainActivity : AppCompatActivity(), HostActivity {

    lateinit var binding: MainActivityBinding
    val mainViewModel: MainActivityViewModel by viewModels()
    /**
     * Created on first access; onDestroy reads it too, so an activity that never showed a banner
     * still builds a manager there.
     */
    private val adBannerManager by lazy { BannerAdManager(this) }
    val adManager: BannerAdManager get() = adBannerManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.bind(layoutInflater.inflate(R.layout.activity_main, null))
        setContentView(binding.root)

        supportActionBar?.hide()

        binding.bottomBar.fab.setOnClickListener(ClickHandler(this, 2))

        // Maps each bottom-bar view to the menu id that navigateToFragment switches on.
        val menuItems = mapOf(
            binding.bottomBar.navArticles to R.id.nav_articles,
            binding.bottomBar.navSettings to R.id.nav_settings
        )
        menuItems.forEach { (navItem, itemId) ->
            navItem.setOnClickListener {
                navigateToFragment(itemId)
            }
        }

        binding.adBanner.adBannerLayout.setVisibility(View.GONE)

        // AdConsentManager keeps its preferences and consent info in shared fields, so they are
        // set here before any consent call below.
        AdConsentManager.preferences = getSharedPreferences("ump_preferences", MODE_PRIVATE)
        AdConsentManager.consentInfo = UserMessagingPlatform.getConsentInformation(this)

        val lastConsentRefresh = AdConsentManager.preferences.getLong("lastConsentRefresh", 0)
        val currentTime = System.currentTimeMillis()
        // One week in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
        val refreshInterval = 7 * 24 * 60 * 60 * 1000L
        // On first launch the stored time defaults to 0, so the difference exceeds a week and
        // consent is requested.
        if (currentTime - lastConsentRefresh >= refreshInterval) {
            AdConsentManager.requestConsent(this)
            // The timestamp is written when the request is started, not when it completes.
            AdConsentManager.preferences.edit().putLong("lastConsentRefresh", System.currentTimeMillis()).apply()
        } else {
            val formShown = AdConsentManager.preferences.getBoolean("formShown", false)
            // Within the week, a form already shown skips the request and reports the current
            // canRequestAds result to the listener if one is set; otherwise consent is requested
            // again.
            if (formShown) {
                Log.d("GoogleMobileAdsConsentManager", "Consent form has already been shown.")
                AdConsentManager.onConsentUpdated?.invoke(AdConsentManager.canRequestAds())
            } else {
                AdConsentManager.requestConsent(this)
            }
        }

        val visibilityAction = MainActivityCallback(this, 0)
        // These observers are tied to this activity's lifecycle, so they stop receiving updates
        // once it is destroyed.
        mainViewModel.bottomBarAndAdVisibility.observe(this) { visibilityAction(it) }
        val navigationAction = CommandObserverAction(0)
        mainViewModel.navigationCommand.observe(this) { navigationAction(it) }
        val resetBannerAction = MainActivityCallback(this, 1)
        mainViewModel.shouldResetBanner.observe(this) { resetBannerAction(it) }

        // Only on a fresh start; after recreation the FragmentManager restores the existing
        // fragment, and adding it again would replace it.
        if (savedInstanceState == null) {
            showFragment(ArticlesFragment(), addToBackStack = false)
        }

        // At the first missing permission, every required permission is requested together and
        // onCreate returns, so MobileAds.initialize below is skipped in that case.
        for (permission in AppPermissions.required) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                MyApplication.appContextHolder.setRequestingPermission(true)
                ActivityCompat.requestPermissions(this, AppPermissions.required, 101)
                return
            }
        }
        MobileAds.initialize(this) {}
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 101) {
            // Runs DeferredTask on the main thread half a second later, whatever the grant results
            // were.
            Handler(Looper.getMainLooper()).postDelayed(DeferredTask(this, 0), 500)
        }
    }

    /**
     * Other ids produce no transaction; known ids always go onto the back stack, without the slide
     * animations that showFragment uses.
     */
    fun navigateToFragment(itemId: Int) {
        val fragment = when (itemId) {
            R.id.nav_articles -> ArticlesFragment()
            R.id.nav_settings -> SettingsFragment()
            else -> null
        }

        fragment?.let {
            supportFragmentManager.commit {
                replace(R.id.fragment_container, it)
                addToBackStack(null)
            }
        }
    }

    fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.commit {
            // Enter, exit, pop-enter and pop-exit animations, so going back slides the opposite
            // way.
            setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            replace(R.id.fragment_container, fragment)
            if (addToBackStack) {
                addToBackStack(null)
            }
        }
    }

    fun setBottomBarVisibility(isVisible: Boolean) {
        // Keeps the current ad flag, defaulting to true when no value is set yet; with (false,
        // false) stored, passing true writes (true, false).
        val adCurrentVisibility = mainViewModel.bottomBarAndAdVisibility.value?.second ?: true
        mainViewModel.mutableBottomBarAndAdVisibility.value = Pair(isVisible, adCurrentVisibility)
    }

    fun setBottomBarAndAdVisibility(showBottomBar: Boolean, showAd: Boolean) {
        mainViewModel.mutableBottomBarAndAdVisibility.value = Pair(showBottomBar, showAd)
    }

    /**
     * Sets the view directly, without updating the visibility pair in the ViewModel.
     */
    fun hideAdBanner() {
        binding.adBanner.adBannerLayout.setVisibility(View.GONE)
    }

    fun showAdBanner() {
        binding.adBanner.adBannerLayout.setVisibility(View.VISIBLE)
    }

    fun showBannerAd() {
        // The banner loads into adContainer, a separate view from the adBannerLayout that
        // showAdBanner and hideAdBanner toggle.
        val adUnitId = getString(R.string.test_banner_main_ad_unit_id)
        adBannerManager.loadBanner(binding.adContainer, adUnitId, false, "bottom")
    }

    override fun onResume() {
        super.onResume()
        // The safe call skips this when no ad view exists yet.
        adBannerManager.adView?.resume()
    }

    override fun onPause() {
        super.onPause()
        adBannerManager.adView?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        val manager = adBannerManager
        manager.adView?.destroy()
        // Clearing the reference keeps the manager from holding a destroyed view.
        manager.adView = null
    }

    // The FAB's destination: the favourites screen.
    fun handleBottomNavigation(destinationId: Int) {
        // Any other destination id is ignored.
        if (destinationId == R.id.favoritesFragment) {
            showFragment(FavoriteFragment(), addToBackStack = true)
        }
    }

    fun selectPage(itemId: Int) = navigateToFragment(itemId)

    fun setLoadingState(showBottomBar: Boolean, showAd: Boolean) = setBottomBarAndAdVisibility(showBottomBar, showAd)
}
