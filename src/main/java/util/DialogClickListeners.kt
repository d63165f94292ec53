package util

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The permission dialog's "Settings" button: opens this app's details page. */
class ActivityDialogClickListener(private val activity: Activity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The package URI opens this app's own details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
        // The dialog is closed in either case once settings has been started.
        dialog.dismiss()
    }
}

/** A dialog button that closes the dialog. */
class DialogClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so any button closes the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
