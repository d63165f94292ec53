/*
 * Saves the speech settings dialog's rate, pitch and language to MyAppPrefs when its save button
 * is clicked.
 */
package app.textsettings

import android.content.Context
import android.content.DialogInterface
import android.widget.SeekBar

class SpeechSettingsSaveListener(
    private val rateSeekBar: SeekBar,
    private val pitchSeekBar: SeekBar,
    private val owner: SpeechSettingsDialog,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        // Progress is read in hundredths, so 150 saves a rate of 1.5 and 100 a pitch of 1.0.
        val rate = rateSeekBar.progress / 100f
        val pitch = pitchSeekBar.progress / 100f
        val selectedLanguage = owner.languageSpinner.text.toString()
        // indexOf returns -1 for text not in the list; then no tag is found and the saved language
        // stays as it is.
        val selectedLanguageIndex = owner.languages.indexOf(selectedLanguage)
        // languages and locales are matched by index, so both lists must keep the same order;
        // toLanguageTag gives a tag such as en-US.
        val selectedCountryTag = owner.locales.getOrNull(selectedLanguageIndex)?.toLanguageTag()

        owner.requireContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
            .edit()
            .putFloat("speech_rate_key", rate)
            .putFloat("pitch_key", pitch)
            .apply()
        if (selectedCountryTag != null) owner.requireContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
            .edit()
            .putString("tts_language_key", selectedCountryTag)
            .apply()
    }
}
