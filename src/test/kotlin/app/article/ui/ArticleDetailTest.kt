/*
 * Robolectric tests that open article 6 in a set-up MainActivity and check its detail screen
 * against the database and Android shadows. Text and speech settings are saved before the activity
 * starts, and setup waits until the article and user 1's progress row for it both exist.
 */
package app.article.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import java.util.Locale
import android.speech.tts.TextToSpeech
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.compose.ui.platform.ComposeView
import androidx.test.core.app.ApplicationProvider
import app.profileinstaller.ProfileInstallerCallback
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.DalveVik.data.datasource.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import testutil.waitFor

/** The article screen: its page, study session, favourite, share, read-aloud and chat. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private lateinit var activity: MainActivity
    private lateinit var detail: ArticleDetailFragment
    /**
     * A getter, not a stored value, so each use calls AppDatabase.getDatabase again.
     */
    private val db get() = AppDatabase.getDatabase(context)

    @Before
    fun open() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The styling test expects these as 1.5em, #c62828 with the alpha byte dropped, and
        // center.
        context.getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE).edit()
            .putFloat("text_size", 24f).putInt("text_color", 0xFFC62828.toInt()).putString("text_alignment", "Center").commit()
        // The read-aloud test finds these in the engine's params as 150 and 75.
        context.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit()
            .putFloat("speech_rate_key", 1.5f).putFloat("pitch_key", 0.75f).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        activity.showFragment(ProfileInstallerCallback.newArticleFragment(6), true)
        // Polls until the container holds the detail screen rather than assuming the transaction
        // has run.
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is ArticleDetailFragment }
        detail = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as ArticleDetailFragment
        // Tests read the loaded article through the view model and compare against the progress
        // row that opening the article produces.
        waitFor { detail.viewModel.articleDetail.value != null && runBlocking { db.userProgressDao().getUserProgress(1, 6) } != null }
    }

    @After
    fun closeDatabase() {
        // Undoes the delayed-posting executor one test installs, so later tests post normally.
        ArchTaskExecutor.getInstance().setDelegate(null)
        testutil.closeDatabase()
    }

    /** The view and all the views under it. */
    private fun views(view: View): List<View> = listOf(view) +
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun thePageIsStyledWithTheSavedTextSettings() {
        // Reads the HTML last passed to the WebView's loadDataWithBaseURL, then checks the style
        // values and a phrase from the body.
        val html = shadowOf(detail.requireView().findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("font-size: 1.5em"))
        assertTrue(html, html.contains("color: #c62828"))
        assertTrue(html, html.contains("text-align: center"))
        assertTrue(html, html.contains("profit is not cash"))
    }

    @Test
    fun aSessionStartsAndCompletesWithItsTimesStored() {
        // The row exists from setup, so its start time was set when the screen opened.
        val started = runBlocking { db.userProgressDao().getUserProgress(1, 6) }!!
        assertNotNull(started.studyStartTime)
        // Posted values reach the main thread late here, so the toast can't rest on the posted completion flag.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            // Every posted value now runs one second later on the main looper.
            override fun postToMainThread(runnable: Runnable) { Handler(Looper.getMainLooper()).postDelayed(runnable, 1000) }
        })
        detail.requireView().findViewById<Button>(R.id.completeButton).performClick()
        // Waits on the stored row, not the UI, since UI updates are delayed.
        waitFor { runBlocking { db.userProgressDao().getUserProgress(1, 6) }!!.completed }
        val completed = runBlocking { db.userProgressDao().getUserProgress(1, 6) }!!
        // Completing keeps the original start time and sets an end time no earlier than it.
        assertEquals(started.studyStartTime, completed.studyStartTime)
        assertTrue(completed.studyEndTime!! >= completed.studyStartTime!!)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(context.getString(R.string.article_completed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theFavouriteToggleWritesTheDatabaseAndSaysSo() {
        // Collects every snackbar message anywhere in the window's view tree.
        fun snackbarTexts(view: View) = views(view)
            .filter { it.id == com.google.android.material.R.id.snackbar_text }.map { (it as TextView).text.toString() }
        detail.requireView().findViewById<CheckBox>(R.id.favoriteToggle).performClick()
        // The first click adds article 6: its snackbar text must show and the favorite row must
        // exist.
        waitFor { "Artikel ditambahkan ke favorit" in snackbarTexts(activity.window.decorView) }
        assertNotNull(runBlocking { db.favoriteDao().getFavoriteById(6) })
        assertTrue("Artikel ditambahkan ke favorit" in snackbarTexts(activity.window.decorView))

        // A second click removes it, so getFavoriteById(6) returns null.
        detail.requireView().findViewById<CheckBox>(R.id.favoriteToggle).performClick()
        waitFor { "Artikel dihapus dari favorit" in snackbarTexts(activity.window.decorView) }
        assertEquals(null, runBlocking { db.favoriteDao().getFavoriteById(6) })
        assertTrue("Artikel dihapus dari favorit" in snackbarTexts(activity.window.decorView))
    }

    @Test
    fun shareSendsTheArticlesText() {
        // Calls the menu handler directly with a fake item instead of opening the toolbar menu.
        ArticleMenuProvider(detail, 0).onMenuItemSelected(RoboMenuItem(R.id.action_share))
        // Share goes through a chooser; the send intent is its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Cash Flow\n\nCash flow is the money"))
    }

    @Test
    fun readAloudSpeaksWithTheSavedRateAndPitch() {
        // Registers en-US as available and fires the engine's init with SUCCESS by hand before
        // asking it to speak.
        ShadowTextToSpeech.addLanguageAvailability(Locale.forLanguageTag("en-US"))
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        ArticleMenuProvider(detail, 0).onMenuItemSelected(RoboMenuItem(R.id.action_speaker))
        waitFor { shadowOf(tts).lastSpokenText != null }
        assertTrue(shadowOf(tts).lastSpokenText.startsWith("Cash Flow"))
        assertEquals(1, shadowOf(tts).spokenTextList.size)
        // mParams is a private TextToSpeech field read by reflection; rate 1.5 and pitch 0.75
        // appear there multiplied by 100.
        val params = TextToSpeech::class.java.getDeclaredField("mParams").apply { isAccessible = true }.get(tts) as Bundle
        assertEquals(150, params.getInt("rate"))
        assertEquals(75, params.getInt("pitch"))
    }

    @Test
    fun theChatOpensOnceTheArticleIsLoaded() {
        // Opens at once because setup already waited for the article to load.
        ArticleMenuProvider(detail, 0).onMenuItemSelected(RoboMenuItem(R.id.action_chat))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(views(dialog.window!!.decorView).any { it is ComposeView })
    }
}
