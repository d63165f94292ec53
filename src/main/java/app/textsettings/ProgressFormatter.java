/*
 * Shows a SeekBar's progress in a TextView as a number with two decimals, reading progress as
 * hundredths.
 */
package app.textsettings;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public final class ProgressFormatter implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final TextView label;

    public ProgressFormatter(TextView tv, int secondaryKind) {
        this.kind = secondaryKind;
        this.label = tv;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every kind gives the same text: progress 150 becomes 1.5f and shows as 1.50, and
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        switch (this.kind) {
            case 0:
                this.label.setText(String.format(Locale.US, "%.2f", progress / 100.0f));
                return;
            default:
                this.label.setText(String.format(Locale.US, "%.2f", progress / 100.0f));
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and touch stop do nothing for any kind.
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

}
