/*
 * Builds an AlertDialog for speech settings with a language picker and seek bars for rate and
 * pitch, each with a value label. The language tag stored under tts_language_key in MyAppPrefs is
 * matched against locales to preselect an entry. Stored rate and pitch floats are shown both as
 * two-decimal text and as seek-bar progress scaled by 100. Seek-bar changes go to
 * ProgressFormatter instances and Save goes to SpeechSettingsSaveListener. A show listener is
 * attached before the dialog is returned.
 */
package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import util.preferences
import java.util.Locale

class SpeechSettingsDialog : DialogFragment() {

    /**
     * languages and locales are paired by index, so both lists must keep the same length and
     * order.
     */
    val languages = listOf("English", "Indonesia", "Portuguese")
    val locales = listOf(Locale.US, Locale("in", "ID"), Locale("pt", "BR"))

    lateinit var languageSpinner: AutoCompleteTextView

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_speech_settings, null)

        val seekBarRate = view.findViewById<SeekBar>(R.id.seekBarRate)
        val seekBarPitch = view.findViewById<SeekBar>(R.id.seekBarPitch)

        val txtRateValue = view.findViewById<TextView>(R.id.txtRateValue)
        val txtPitchValue = view.findViewById<TextView>(R.id.txtPitchValue)

        languageSpinner = view.findViewById<AutoCompleteTextView>(R.id.languageSpinner)
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, languages)
        languageSpinner.setAdapter(adapter)

        // Set default value languageSpinner from SharedPreferences
        val sharedPref = requireContext().getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE)
        val defaultTag = sharedPref.getString("tts_language_key", "en-US") ?: "en-US"

        // A stored tag of pt-BR matches index 2 and shows Portuguese. A tag that matches no entry
        // gives -1 and leaves the field empty.
        val index = locales.indexOfFirst { it.toLanguageTag() == defaultTag }
        if (index != -1) {
            // Passing false keeps the AutoCompleteTextView from filtering its dropdown while the
            // text is set.
            languageSpinner.setText(languages[index], false)
        }

        txtRateValue.text = String.format(Locale.US, "%.2f", requireContext().preferences().getFloat("speech_rate_key", 1.0f))
        txtPitchValue.text = String.format(Locale.US, "%.2f", requireContext().preferences().getFloat("pitch_key", 1.0f))

        // The float is multiplied by 100 and truncated, so a stored rate of 1.25 becomes progress
        // 125 and 1.0 becomes 100.
        seekBarRate.progress = (requireContext().preferences().getFloat("speech_rate_key", 1.0f) * 100).toInt()
        seekBarPitch.progress = (requireContext().preferences().getFloat("pitch_key", 1.0f) * 100).toInt()

        seekBarRate.setOnSeekBarChangeListener(ProgressFormatter(txtRateValue, 0))
        seekBarPitch.setOnSeekBarChangeListener(ProgressFormatter(txtPitchValue, 1))


        builder.setView(view)
            .setPositiveButton("Save", SpeechSettingsSaveListener(seekBarRate, seekBarPitch, this))
            .setNegativeButton("Cancel", DialogButtonListener(3))

        val dialog = builder.create()
        dialog.setOnShowListener(DialogShowListener(dialog, this, 2))
        return dialog
    }




}
