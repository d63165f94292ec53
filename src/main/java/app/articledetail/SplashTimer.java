/*
 * Counts down three seconds in one-second ticks for the splash activity, then opens MainActivity
 * only when the splash activity is its task's root and the application reports being in the
 * foreground; the splash activity is finished in either case.
 */
package app.articledetail;

import android.content.Intent;
import android.os.CountDownTimer;

import com.DalveVik.BusinessManagementOffline.presentation.ui.LayarPembukaActivity;
import com.DalveVik.BusinessManagementOffline.presentation.ui.MainActivity;
import com.DalveVik.BusinessManagementOffline.presentation.ui.MyApplication;

public final class SplashTimer  extends CountDownTimer {
    public final LayarPembukaActivity activity;

    public SplashTimer(LayarPembukaActivity activity) {
        super(3000L, 1000L);
        this.activity = activity;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        if (activity.isTaskRoot() && MyApplication.Companion.getInstance().getAppInForeground()) {
            Intent mainIntent = new Intent(activity, MainActivity.class);
            activity.startActivity(mainIntent);
        }
        activity.finish();
    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
    }
}
