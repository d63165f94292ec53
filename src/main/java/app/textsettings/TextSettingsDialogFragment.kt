/*
 * Builds the text settings dialog from dialog_text_settings, loads its size, color, font and
 * alignment controls from TextSettingsPrefs and hands each control's events to the listener
 * classes of this package. The seek bar writes size changes at once, the Change button opens the
 * color palette through ActionClickListener and the font field previews through
 * OptionItemClickListener. OK saves through SaveTextSettingsListener and Reset restores defaults
 * through SettingsClickListener. DialogShowListener tints the three buttons once the dialog
 * appears.
 */
package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView

class TextSettingsDialogFragment : androidx.fragment.app.DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_text_settings, null)

        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        val sizeTextView = view.findViewById<TextView>(R.id.sizeTextView)
        val changeButton = view.findViewById<Button>(R.id.changeButton) // Change button
        val alignmentRadioGroup = view.findViewById<RadioGroup>(R.id.alignmentRadioGroup) // Radio group
        val text_Size = view.findViewById<TextView>(R.id.text_Size)
        // Get the current text color
        val selectedColor = requireContext().getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE)
            .getInt("text_color", Color.BLACK)

        // Apply the selected color to the colorCardView
        val colorCardView = view.findViewById<View>(R.id.colorCardView)
        colorCardView.setBackgroundColor(selectedColor)

        // Load the initial text size from SharedPreferences
        val initialTextSize = requireContext().getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE)
            .getFloat("text_size", 16f).toInt()
        // Progress is set before the seek bar listener is attached, so loading the stored size
        // does not write it back; a saved 18.7 shows as 18 because toInt truncates.
        seekBar.progress = initialTextSize
        // Set the initial text format
        sizeTextView.text = getString(R.string.sizeTextFormat, initialTextSize)

        seekBar.setOnSeekBarChangeListener(FontSizeSeekListener(sizeTextView, this))

        // Set up the predefined font file paths in the spinner
        val fontFilePathSpinner = view.findViewById<AutoCompleteTextView>(R.id.fontFilePathSpinner)
        // Labels and asset paths are parallel arrays: the label at a position is previewed from
        // the path at the same position.
        val spinnerLabels = arrayOf("BodoniFLF-Bold", "Roboto-Bold", "Roboto-Light")
        val spinnerValues = arrayOf("fonts/minali/BodoniFLF-Bold.ttf", "fonts/minali/Roboto-Bold.ttf", "fonts/minali/Roboto-Light.ttf")

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            spinnerLabels
        )
        fontFilePathSpinner.setAdapter(adapter)

        // Load the current font style from SharedPreferences
        val currentFontFilePath = requireContext().getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE)
            .getString("font_style", "Roboto-Regular")
        // The false argument sets the text without filtering, so the dropdown does not open on
        // load; the field shows the stored value even when it matches none of the three labels, as
        // the default Roboto-Regular does.
        fontFilePathSpinner.setText(currentFontFilePath ?: "Roboto-Regular", false)

        // Preview the selected font on the sample text
        fontFilePathSpinner.onItemClickListener = OptionItemClickListener(
            this,
            spinnerValues,
            text_Size,
            1,
        )

        // Set click listener for the "Change" button
        changeButton.setOnClickListener(ActionClickListener(0, this, view))

        // A stored value outside the four names leaves no button checked, and saving then records
        // Left.
        val initialAlignment = requireContext().getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE)
            .getString("text_alignment", "Left") ?: "Left"

// Check the appropriate radio button based on the saved alignment
        when (initialAlignment) {
            "Left" -> alignmentRadioGroup.check(R.id.radioButtonLeft)
            "Right" -> alignmentRadioGroup.check(R.id.radioButtonRight)
            "Justify" -> alignmentRadioGroup.check(R.id.radioButtonJustify)
            "Center" -> alignmentRadioGroup.check(R.id.radioButtonCenter)
        }

        // Each of the three buttons closes the dialog after its listener runs, as AlertDialog
        // buttons do by default.
        builder.setView(view)
            .setPositiveButton(android.R.string.ok, SaveTextSettingsListener(
                this,
                seekBar,
                fontFilePathSpinner,
                alignmentRadioGroup,
            ))
            .setNegativeButton(android.R.string.cancel, DialogButtonListener(3))
            .setNeutralButton("Reset", SettingsClickListener(this, 1))

        // Create the AlertDialog
        val dialog = builder.create()

        // Registered before the dialog is returned, since DialogFragment shows it afterwards.
        dialog.setOnShowListener(DialogShowListener(dialog, this, 1))

        return dialog
    }

}
