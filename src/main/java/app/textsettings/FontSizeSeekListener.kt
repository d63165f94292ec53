/*
 * Keeps the size label in step with the seek bar and writes each new value to TextSettingsPrefs as
 * text_size at once, so a drag is stored before any dialog button is pressed.
 */
package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.content.Context
import android.widget.SeekBar
import android.widget.TextView

class FontSizeSeekListener(
    private val sizeLabel: TextView,
    private val fragment: TextSettingsDialogFragment,
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Fires for programmatic changes too, since the fromUser flag is ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar, i1: Int, z: Boolean) {
        val formattedSize = fragment.getString(R.string.sizeTextFormat, i1)
        sizeLabel.text = formattedSize

        val context = fragment.requireContext()
        val sharedPreferences = context.getSharedPreferences("TextSettingsPrefs", Context.MODE_PRIVATE)
        sharedPreferences.edit().putFloat("text_size", i1.toFloat()).apply()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
}
