/*
 * Closes the dialog on any button click, with the kind fixed at construction choosing how it
 * closes.
 */
package app.textsettings;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Kinds 0 and 2 dismiss; 1, 3 and any other value cancel, which also runs the dialog's
        // cancel listener if one is set. Which button was clicked is not consulted.
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.cancel();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }
    }
}
