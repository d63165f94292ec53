/*
 * Saves the text settings dialog's controls through the preferences() helper when OK is pressed:
 * size from the seek bar, font from the field's text and alignment from the checked radio button.
 */
package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.content.DialogInterface
import android.graphics.Color
import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import android.widget.SeekBar

class SaveTextSettingsListener(
    private val fragment: TextSettingsDialogFragment,
    private val seekBar: SeekBar,
    private val fontFilePathEditText: AutoCompleteTextView,
    private val alignmentRadioGroup: RadioGroup,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i1: Int) {
        val newTextSize = seekBar.progress.toFloat()
        // Stores whatever text the font field shows, such as the label Roboto-Bold, not the asset
        // path used for the preview.
        val newFontFilePath = fontFilePathEditText.text.toString()

        // With no button checked the id is -1, which falls to the else branch and saves Left.
        val newTextAlignment = when (alignmentRadioGroup.checkedRadioButtonId) {
            R.id.radioButtonLeft -> "Left"
            R.id.radioButtonRight -> "Right"
            R.id.radioButtonJustify -> "Justify"
            R.id.radioButtonCenter -> "Center"
            else -> "Left"
        }

        fragment.requireContext().preferences().edit().putFloat("text_size", newTextSize).apply()
        fragment.requireContext().preferences().edit().putString("font_style", newFontFilePath).apply()

        val selectedColor = fragment.requireContext().preferences().getInt("text_color", Color.BLACK)
        fragment.requireContext().preferences().edit().putInt("text_color", selectedColor).apply()

        fragment.requireContext().preferences().edit().putString("text_alignment", newTextAlignment).apply()
    }
}
