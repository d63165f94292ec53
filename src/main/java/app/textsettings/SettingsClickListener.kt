/*
 * Handles dialog button clicks by kind: kind 0 expects a Context and opens the system settings
 * page for this app, and other kinds expect a TextSettingsDialogFragment and reset its text
 * settings to defaults, first in preferences and then in the fragment's controls.
 */
package app.textsettings

import android.widget.AutoCompleteTextView
import com.DalveVik.BusinessManagementOffline.R
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

class SettingsClickListener(
    private val fragment: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (kind) {
            0 -> {
                val context = fragment as Context
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // Builds a URI of the form package:<this app's package name>, which the settings
                // action uses to pick the app whose details it shows.
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            }
            else -> {
                val speechSettingsDialog = fragment as TextSettingsDialogFragment
                val context = speechSettingsDialog.requireContext()
                context.preferences().edit().putFloat("text_size", 16f).apply()
                context.preferences().edit().putString("font_style", "Roboto-Regular").apply()
                context.preferences().edit().putInt("text_color", Color.BLACK).apply()
                context.preferences().edit().putString("text_alignment", "Left").apply()

                // Each lookup goes through the fragment's view with a safe call, so when the
                // fragment has no view the control updates are skipped and only the preference
                // writes take effect.
                val seekBar = speechSettingsDialog.view?.findViewById<SeekBar>(R.id.seekBar)
                val sizeTextView = speechSettingsDialog.view?.findViewById<TextView>(R.id.sizeTextView)
                val fontFilePathEditText = speechSettingsDialog.view?.findViewById<AutoCompleteTextView>(R.id.fontFilePathSpinner)
                val alignmentRadioGroup = speechSettingsDialog.view?.findViewById<RadioGroup>(R.id.alignmentRadioGroup)

                // Setting progress to 16 runs FontSizeSeekListener when the value changes, which
                // relabels the size and writes text_size again; the next line then replaces that
                // label with 16.0sp.
                seekBar?.progress = 16
                sizeTextView?.text = "16.0sp"
                fontFilePathEditText?.setSelection(0)
                alignmentRadioGroup?.check(R.id.radioButtonLeft)
            }
        }
    }
}
