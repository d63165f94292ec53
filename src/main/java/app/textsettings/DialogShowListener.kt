/*
 * Tints an AlertDialog's buttons with the accent color once it is shown, choosing which buttons
 * and where the context comes from by kind. Kind 0 takes a plain Context, kind 1 a
 * TextSettingsDialogFragment whose dialog has positive, negative and neutral buttons, and other
 * kinds a SpeechSettingsDialog with positive and negative buttons.
 */
package app.textsettings

import com.DalveVik.BusinessManagementOffline.R
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat

class DialogShowListener(
    private val dialog: AlertDialog,
    private val context: Any,
    private val kind: Int,
) : DialogInterface.OnShowListener {

    /**
     * Runs from onShow because AlertDialog creates its buttons only when the dialog is set up for
     * display; before that, getButton returns null.
     */
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                val context = context as Context
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
            }
            1 -> {
                // Kind 1 also tints the neutral button, which the text settings dialog sets as
                // Reset.
                val fragment = context as TextSettingsDialogFragment
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent))

                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                negativeButton.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent))

                val neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                neutralButton.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent))
            }
            else -> {
                val speechSettingsDialog = context as SpeechSettingsDialog
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                positiveButton.setTextColor(ContextCompat.getColor(speechSettingsDialog.requireContext(), R.color.colorAccent))
                negativeButton.setTextColor(ContextCompat.getColor(speechSettingsDialog.requireContext(), R.color.colorAccent))
            }
        }
    }
}
