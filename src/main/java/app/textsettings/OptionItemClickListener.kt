/*
 * Handles picks in two lists by kind: kind 0 takes a palette grid cell, records its index in
 * ColorPalette and passes the color on, and other kinds preview a font loaded from the asset path
 * at the clicked position.
 */
package app.textsettings

import android.graphics.Typeface
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.ads.UiLambda

class OptionItemClickListener(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long,
    ) {
        when (kind) {
            0 -> {
                val adapter = first as ColorGridAdapter
                val colorBox = second as View
                val onColorSelected = third as UiLambda

                val selectedColor = ColorPalette.parsedColors[position]
                // The index is stored before notifyDataSetChanged so the redraw moves the border
                // to the new cell.
                ColorPalette.selectedIndex = position
                adapter.notifyDataSetChanged()
                colorBox.setBackgroundColor(selectedColor)
                onColorSelected(selectedColor)
            }
            else -> {
                val fragment = first as TextSettingsDialogFragment
                val fontFiles = second as Array<String>
                val fontSample = third as TextView

                val selectedFontFile = fontFiles[position]
                // fontFiles is read at the same position as the dropdown labels; createFromAsset
                // throws when no asset has that path.
                val typeface = Typeface.createFromAsset(fragment.requireContext().assets, selectedFontFile)
                fontSample.typeface = typeface
                fontSample.text = "Sample Text"
            }
        }
    }
}
