/*
 * Drives the settings screen of a real MainActivity. Each test starts from the settings tab that
 * open() selects, clicks one row, and then either works the dialog that row opens or follows the
 * screen or intent it starts. Dialogs live in the settings fragment's child fragment manager under
 * fixed tags, and dialog() waits for a tag before casting. Results are read through prefs(), so
 * they are checked where the app stores them rather than in the views.
 */
package app.article.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.DalveVik.BusinessManagementOffline.R
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity
import com.google.android.ump.ConsentInformation.ConsentStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.waitFor

/** The settings screen's switch, dialogs and rows. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Kept so the dark-mode test can fetch the activity after recreation and so teardown can take
     * it through pause, stop and destroy.
     */
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var settings: SettingsFragment

    @Before
    fun open() {
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        activity = controller.get()
        activity.findViewById<View>(R.id.nav_settings).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingsFragment }
        settings = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
    }

    @After
    fun closeDatabase() {
        // The activity is torn down before the database is closed, so no screen is still using it
        // when closeDatabase runs.
        controller.pause().stop().destroy()
        testutil.closeDatabase()
    }

    private fun row(id: Int) = settings.requireView().findViewById<View>(id)
    /**
     * Waits for a dialog fragment with the given tag among the settings fragment's children and
     * returns its framework AlertDialog, whose getButton gives the positive and neutral buttons
     * the tests click.
     */
    private fun dialog(tag: String): AlertDialog {
        waitFor { settings.childFragmentManager.findFragmentByTag(tag) != null }
        return (settings.childFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog as AlertDialog
    }
    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun theDarkModeSwitchAppliesAndKeepsTheMode() {
        row(R.id.switch1).performClick()
        // The condition never holds; the call only gives the switch's work and the recreation time
        // to run before the next lines look.
        waitFor { false }
        // The night mode recreates the activity; the new settings screen shows the switch on.
        val recreated = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
        assertTrue(recreated.requireView().findViewById<SwitchCompat>(R.id.switch1).isChecked)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(prefs("MyAppPrefs").getBoolean("dark_mode_key", false))
    }

    @Test
    fun textSettingsAreSavedAndResetToTheDefaults() {
        row(R.id.deactiv_Layout).performClick()
        var dialog = dialog("fontSettings")
        // Progress maps straight to the stored size here: 22 becomes text_size 22f.
        dialog.findViewById<SeekBar>(R.id.seekBar)!!.progress = 22
        // Passing false to setText keeps the dropdown from filtering and opening, so only the text
        // is set.
        dialog.findViewById<AutoCompleteTextView>(R.id.fontFilePathSpinner)!!.setText("Roboto-Light", false)
        dialog.findViewById<RadioGroup>(R.id.alignmentRadioGroup)!!.check(R.id.radioButtonJustify)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { prefs("TextSettingsPrefs").getFloat("text_size", 0f) == 22f }
        val saved = prefs("TextSettingsPrefs")
        assertEquals(listOf<Any?>(22f, "Roboto-Light", "Justify"), listOf(saved.getFloat("text_size", 0f), saved.getString("font_style", null), saved.getString("text_alignment", null)))

        row(R.id.deactiv_Layout).performClick()
        // The dialog from the first round was dismissed; waiting until the tagged dialog shows
        // again keeps dialog() from handing back that old one.
        waitFor { (settings.childFragmentManager.findFragmentByTag("fontSettings") as? DialogFragment)?.dialog?.isShowing == true }
        dialog = dialog("fontSettings")
        // The neutral button writes the defaults: size 16f, Roboto-Regular, black and Left,
        // replacing the 22f, Roboto-Light and Justify saved above.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        waitFor { prefs("TextSettingsPrefs").getFloat("text_size", 0f) == 16f }
        // saved is the preferences object read earlier; it shows the reset because
        // getSharedPreferences returns one shared instance per name in the process.
        assertEquals(listOf<Any?>(16f, "Roboto-Regular", Color.BLACK, "Left"),
            listOf(saved.getFloat("text_size", 0f), saved.getString("font_style", null), saved.getInt("text_color", 0), saved.getString("text_alignment", null)))
    }

    @Test
    fun speechSettingsSaveRatePitchAndLanguage() {
        row(R.id.voice_Setting_Layout).performClick()
        val dialog = dialog("TTSConfigDialog")
        // Seek bar progress is divided by 100 on save: rate 150 gives 1.5f and pitch 80 gives
        // 0.8f.
        dialog.findViewById<SeekBar>(R.id.seekBarRate)!!.progress = 150
        dialog.findViewById<SeekBar>(R.id.seekBarPitch)!!.progress = 80
        // The listed name Indonesia is stored as the locale tag id-ID.
        dialog.findViewById<AutoCompleteTextView>(R.id.languageSpinner)!!.setText("Indonesia", false)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { prefs("MyAppPrefs").contains("tts_language_key") }
        assertEquals(listOf<Any?>(1.5f, 0.8f, "id-ID"), listOf(prefs("MyAppPrefs").getFloat("speech_rate_key", 0f),
            prefs("MyAppPrefs").getFloat("pitch_key", 0f), prefs("MyAppPrefs").getString("tts_language_key", null)))
    }

    @Test
    fun speechSettingsSaveRateAndPitchWhenTheLanguageIsNoListedOne() {
        row(R.id.voice_Setting_Layout).performClick()
        val dialog = dialog("TTSConfigDialog")
        dialog.findViewById<SeekBar>(R.id.seekBarRate)!!.progress = 120
        dialog.findViewById<AutoCompleteTextView>(R.id.languageSpinner)!!.setText("Klingon", false)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { prefs("MyAppPrefs").contains("speech_rate_key") }
        assertEquals(1.2f, prefs("MyAppPrefs").getFloat("speech_rate_key", 0f))
        // The fallback of en-US makes this pass whether the language key was left unwritten or
        // written as en-US.
        assertEquals("en-US", prefs("MyAppPrefs").getString("tts_language_key", "en-US"))
    }

    @Test
    fun rowsOpenTheirPagesAndIntents() {
        row(R.id.item_shableh).performClick()
        // Whether an email app resolves depends on the environment, so the test accepts either the
        // SENDTO intent or the no-app toast.
        val mail = shadowOf(activity).nextStartedActivity
        if (mail != null) {
            assertEquals(Intent.ACTION_SENDTO, mail.action)
            assertEquals("Feedback: Business Management Offline", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        } else {
            assertEquals("No email application found.", ShadowToast.getTextOfLatestToast())
        }
        row(R.id.rate).performClick()
        // The rate row opens the store page for the app's own package through a market URI.
        assertEquals("market://details?id=com.DalveVik.BusinessManagementOffline", shadowOf(activity).nextStartedActivity.dataString)

        row(R.id.legal).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is FaqFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is FaqFragment)
        // After going back, the fragment in the container is fetched again so row() works on the
        // view now shown.
        activity.supportFragmentManager.popBackStackImmediate()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is SettingsFragment }
        settings = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingsFragment
        row(R.id.privacy).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is PrivacyFragment }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is PrivacyFragment)
    }

    @Test
    fun privacyOptionsRunThroughTheConsentForm() {
        // Waits until the launch's consent flow has recorded OBTAINED, so the privacy row starts
        // from a settled consent state.
        waitFor { prefs("ump_stand_in").getInt("consent_status", 0) == ConsentStatus.OBTAINED }
        row(R.id.linear_internet_layout).performClick()
        // Gives the consent form time to run; afterwards no toast may have appeared and the stored
        // status must still be OBTAINED.
        waitFor { false }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(ConsentStatus.OBTAINED, prefs("ump_stand_in").getInt("consent_status", 0))
    }
}
