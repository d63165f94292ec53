/*
 * Covers what MainActivity does around its content: the consent form on first launch, the settings
 * dialog after a refused notification permission, the banner, the app-open ad and the
 * interstitial. consent() writes a status into the ump_stand_in preferences, which the consent
 * checks then read. idle() advances the main looper so posted work and delays run. The ad managers
 * keep state between calls, so tests set counters and consent info themselves before acting.
 */
package com.DalveVik.BusinessManagementOffline.presentation.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.ads.AdConsentManager
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.data.datasource.local.AppDatabase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.waitFor
import app.ads.InterstitialAdManager
import java.time.Duration

/** Consent, permissions and ads around the main screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @After
    fun closeDatabase() = testutil.closeDatabase()

    private fun consent(status: Int) =
        app.getSharedPreferences("ump_stand_in", Context.MODE_PRIVATE).edit().putInt("consent_status", status).commit()

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun firstLaunchShowsTheConsentFormAndTheNextWeekAsksNoMore() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val ump = app.getSharedPreferences("ump_preferences", Context.MODE_PRIVATE)
        // A first launch shows the form, records formShown and ends with consent obtained.
        assertTrue(ump.getBoolean("formShown", false))
        assertEquals(ConsentStatus.OBTAINED, UserMessagingPlatform.getConsentInformation(app).consentStatus)

        // Writing UNKNOWN and launching again checks that the second launch does not ask again:
        // the status stays as written.
        consent(ConsentStatus.UNKNOWN)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals(ConsentStatus.UNKNOWN, UserMessagingPlatform.getConsentInformation(app).consentStatus)
    }

    @Test
    fun aDeniedPermissionBringsTheSettingsDialog() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Robolectric starts with the permission not granted.
        assertEquals(PackageManager.PERMISSION_DENIED, activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS))
        // Calls the result callback directly to act as a refusal, without a system prompt.
        activity.onRequestPermissionsResult(101, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Drains every started intent until none is left, since the settings intent need not be
        // the first.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.action }.toList()
        assertTrue(started.contains(Settings.ACTION_APPLICATION_DETAILS_SETTINGS))
    }

    @Test
    fun theBannerShowsOnlyWhenConsentAllows() {
        consent(ConsentStatus.OBTAINED)
        // A recent refresh and a shown form are recorded, so this launch's consent flow does not
        // run in front of the banner checks.
        app.getSharedPreferences("ump_preferences", Context.MODE_PRIVATE).edit()
            .putLong("lastConsentRefresh", System.currentTimeMillis()).putBoolean("formShown", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.showBannerAd()
        idle()
        val container = activity.findViewById<android.widget.FrameLayout>(R.id.ad_container)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is AdView)
        // A refresh loads the same banner view again.
        (container.getChildAt(0) as AdView).loadAd(AdRequest.Builder().build())
        idle()
        assertEquals(1, container.childCount)

        // With consent now REQUIRED, another call hides the container.
        consent(ConsentStatus.REQUIRED)
        activity.showBannerAd()
        idle()
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun theAppOpenAdShowsOnReturnButNotTwiceIn30Seconds() {
        consent(ConsentStatus.OBTAINED)
        // What the manifest's startup provider does on a device: the process lifecycle follows the activities.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.DalveVik.BusinessManagementOffline.androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertTrue(app.appOpenAdManager.appOpenAd != null)
        // Stopping and restarting the only activity sends the process to the background and back,
        // which is when the app-open ad shows.
        controller.pause().stop()
        idle(2)
        controller.start().resume()
        idle()
        val shownAt = app.appOpenAdManager.lastShownTime
        assertTrue(shownAt > 0)

        // The second return comes a few seconds of looper time after the first, well inside 30
        // seconds, so the show time must not change.
        controller.pause().stop()
        idle(2)
        controller.start().resume()
        idle()
        assertEquals(shownAt, app.appOpenAdManager.lastShownTime)
    }

    @Test
    fun everyThirdListClickShowsTheInterstitial() {
        consent(ConsentStatus.OBTAINED)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AdConsentManager.consentInfo = UserMessagingPlatform.getConsentInformation(app)
        // The manager is a shared object whose counters survive from other tests, so they are
        // reset here.
        InterstitialAdManager.clickCount = 0
        InterstitialAdManager.lastShowTime = 0
        InterstitialAdManager.loadAd(activity)
        waitFor { InterstitialAdManager.interstitialAd != null }
        InterstitialAdManager.recordInteraction(activity)
        InterstitialAdManager.recordInteraction(activity)
        assertEquals(0L, InterstitialAdManager.lastShowTime)
        // The third interaction shows the ad, stamps lastShowTime and resets the click count to
        // zero.
        InterstitialAdManager.recordInteraction(activity)
        assertTrue(InterstitialAdManager.lastShowTime > 0)
        assertEquals(0, InterstitialAdManager.clickCount)
        assertFalse(activity.isFinishing)
    }
}
