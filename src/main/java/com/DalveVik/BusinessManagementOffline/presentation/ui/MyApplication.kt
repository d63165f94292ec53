/*
 * Sets up app-wide state when the process starts and tracks which activity is in front. onCreate
 * stores the application in a shared holder and applies the saved dark-mode choice. It then starts
 * the Mobile Ads SDK and Firebase with Crashlytics collection on, builds the app-open ad manager,
 * registers itself for activity callbacks and adds a process-lifecycle observer. Only the resume
 * and pause callbacks do any work: they keep the latest resumed activity and flip the two
 * foreground flags. The companion fields are static, so they hold process-wide state.
 */
package com.DalveVik.BusinessManagementOffline.presentation.ui

import androidx.appcompat.app.AppCompatDelegate
import util.preferences
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenAdManager
import app.ads.AppOpenLifecycleObserver
import app.articledetail.AdInitListener
import app.articledetail.AppContextHolder
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference

class MyApplication : Application(), Application.ActivityLifecycleCallbacks {

    private val TAG = "MyApplication"
    lateinit var appOpenAdManager: AppOpenAdManager
    /**
     * Held weakly so the application does not keep a finished activity alive. It still points at
     * the last resumed activity after a pause, so callers must check get() for null.
     */
    var currentActivity: WeakReference<Activity>? = null

    companion object {
        var instance: MyApplication? = null
        internal var isInitialized = false
        val appContextHolder = AppContextHolder()
        internal var isFirstLaunch = false
        var changingTheme = false
        var requestingPermission = false
    }


    /**
     * Both flags report background until the first resume, and they are always set together, so
     * each is the negation of the other.
     */
    var appInBackground: Boolean = true

    var appInForeground: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        appInBackground = false
        appInForeground = true
    }

    /**
     * A pause also fires when the app moves from one of its activities to another. The flags
     * therefore read background until the next activity resumes.
     */
    override fun onActivityPaused(activity: Activity) {
        Log.d(TAG, "isAppInBackground ")
        appInBackground = true
        appInForeground = false
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }


    override fun onCreate() {
        super.onCreate()

        // Stored before anything else in onCreate, so later lookups through the holder find the
        // application, such as the one in DarkModeViewModel.
        appContextHolder.instance = this
        // The saved dark mode applies from the start.
        AppCompatDelegate.setDefaultNightMode(
            if (preferences().getBoolean("dark_mode_key", false)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        MobileAds.initialize(this, AdInitListener(0))
        FirebaseApp.initializeApp(this)

        // Enable Crashlytics collection
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // This is a lateinit property, so reading it before onCreate reaches this line throws
        // UninitializedPropertyAccessException.
        appOpenAdManager = AppOpenAdManager(this)
        // From here on, every activity's resume and pause updates currentActivity and the flags
        // above.
        registerActivityLifecycleCallbacks(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AppOpenLifecycleObserver(this, 1)
        )
    }


}
