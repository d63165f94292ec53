/*
 * Runnable whose kind picks one deferred job, with target cast to the type that job needs, so a
 * mismatched pair fails with ClassCastException. Kind 0 rechecks AppPermissions.required on
 * MainActivity, shows a settings dialog for the first permission that is denied, and starts
 * MobileAds only when every permission is granted. Kinds 1 to 3 end a fragment's loading state and
 * notify the activity. Kind 4 focuses a SearchView and opens the keyboard, kind 10 builds emoji
 * metadata under a lock, and the other kinds pass the target to a static method or run a stored
 * callback.
 */
package app.articledetail

import androidx.fragment.app.Fragment
import android.content.Context
import android.content.pm.PackageManager
import android.os.Trace
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.SearchView
import hidden.RippleHostView
import hidden.AndroidContentCaptureManager
import hidden.TextInputServiceAndroid
import androidx.core.content.ContextCompat
import hidden.LivePagedList
import hidden.InvalidationTracker
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.BusinessManagementOffline.presentation.ui.MyApplication
import com.google.android.gms.ads.MobileAds
import hidden.CarouselLayoutManager
import hidden.DateSelector
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import app.article.ui.ArticleDetailFragment
import app.article.ui.CategoryArticlesFragment
import permissions.AppPermissions
import util.ActivityDialogClickListener
import util.DialogClickListener

class DeferredTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                // The flag is cleared first, so it is false whether this run ends in the dialog or
                // in ad initialization.
                MyApplication.appContextHolder.setRequestingPermission(false)
                // Stops at the first permission not granted; only one dialog is shown per run.
                for (permission in AppPermissions.required) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        val dialog = MaterialAlertDialogBuilder(activity)
                            .setTitle("Permission Required")
                            .setMessage("This app requires permissions that you have denied. Please grant permissions to continue.")
                            .setPositiveButton("Settings", ActivityDialogClickListener(activity, 0))
                            .setNegativeButton("Cancel", DialogClickListener(2))
                            .create()
                        dialog.show()
                        return
                    }
                }
                // This is reached only when no required permission is denied. An empty permission
                // list starts ads at once.
                MobileAds.initialize(activity, AdInitListener(0))
                return
            }
            1 -> {
                // The as? casts skip each call when the fragment has no activity or the activity
                // is of another type.
                val fragment = target as ArticleDetailFragment
                (fragment.activity as? MainActivity)?.setLoadingState(false, true)
                (fragment.activity as? ContentLoadedListener)?.onContentLoaded()
                return
            }
            2 -> {
                // Same steps as kind 1; only the cast of target differs.
                val fragment = target as CategoryArticlesFragment
                (fragment.activity as? MainActivity)?.setLoadingState(false, true)
                (fragment.activity as? ContentLoadedListener)?.onContentLoaded()
                return
            }
            3 -> {
                // Same steps as kinds 1 and 2, but any Fragment is accepted.
                val fragment = target as Fragment
                (fragment.activity as? MainActivity)?.setLoadingState(false, true)
                (fragment.activity as? ContentLoadedListener)?.onContentLoaded()
                return
            }
            4 -> {
                val searchView = target as SearchView
                // showSoftInput acts on the view that holds focus, so focus is requested first.
                searchView.requestFocus()
                val imm = searchView.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT)
                return
            }
            5 -> {
                RippleHostView.a(target as RippleHostView)
                return
            }
            6 -> {
                AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
                return
            }
            7 -> {
                TextInputServiceAndroid.a(target as TextInputServiceAndroid)
                return
            }
            8 -> {
                LivePagedList.a(target as LivePagedList<*>)
                return
            }
            9 -> {
                InvalidationTracker.a(target as InvalidationTracker)
                return
            }
            10 -> {
                // Loads the emoji font metadata and hands it to the pending callback.
                val legacyEmojiProcessor = target as b0.r_2
                // If A is null under the w lock, the run returns before any font work starts.
                synchronized(legacyEmojiProcessor.w) {
                    if (legacyEmojiProcessor.A == null) {
                        return
                    }
                }
                try {
                    val fontInfo = legacyEmojiProcessor.c()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(legacyEmojiProcessor.w) {}
                    }
                    // Any result code other than 0 becomes a RuntimeException, which the catch
                    // below passes to A?.w and then to b().
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. ($resultCode)"
                        )
                    }
                    val metadataRepo = try {
                        // Trace sections are nested, and each finally closes one of them, so they
                        // stay balanced even when building the typeface or opening the buffer
                        // throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = G.j.a(legacyEmojiProcessor.e, arrayOf(fontInfo), 0)
                        val buffer = K1.a_2.s(
                            legacyEmojiProcessor.e,
                            fontInfo.uri
                        )
                        // A missing typeface and a missing buffer both fail through the same catch
                        // path.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            b0.x_2(typeface, a.b_2.s(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // A is read again with ?. because the lock was released after the first check.
                    synchronized(legacyEmojiProcessor.w) {
                        legacyEmojiProcessor.A?.x(metadataRepo)
                    }
                    // b() runs after the lock is released, on the success path here and on the
                    // failure path in the catch.
                    legacyEmojiProcessor.b()
                } catch (t: Throwable) {
                    synchronized(legacyEmojiProcessor.w) {
                        legacyEmojiProcessor.A?.w(t)
                    }
                    legacyEmojiProcessor.b()
                }
                return
            }
            11 -> {
                CarouselLayoutManager.a(target as CarouselLayoutManager)
                return
            }
            12 -> {
                DateSelector.a(target as EditText)
                return
            }
            13 -> {
                (target as MaterialBackOrchestrator)
                    .startListeningForBackCallbacksWithPriorityOverlay()
                return
            }
            14 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
                return
            }
            15 -> {
                val executor = target as d.k_2
                // The stored callback runs at most once: u is cleared after it runs, so a later
                // run does nothing. If run() throws, u stays set.
                val callback = executor.u
                if (callback != null) {
                    callback.run()
                    executor.u = null
                }
                return
            }
            16 -> {
                d.q_2.a(target as d.q_2)
                return
            }
            else -> {
                val schedulerWorker = target as p1.l_2
                val callable = R2.h_2(schedulerWorker, 19)
                (schedulerWorker.d as q1.o_2).f(callable)
                return
            }
        }
    }
}
