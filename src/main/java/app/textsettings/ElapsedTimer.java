package app.textsettings;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;

import app.tasks3.ConsentTask;

/**
 * LiveData of elapsed milliseconds; every reset emits 0 first.
 */
public final class ElapsedTimer extends LiveData<Long> {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public long baseTime;
    public final long intervalMillis = 1000;

    // Runnable yang dijalankan setelah interval
    public final ConsentTask tickRunnable = new ConsentTask(this, 6);

    public final void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
        // setValue must be called on the main thread, so this method and startTimer belong there.
        setValue(0L);
    }

    public ElapsedTimer() {
    }

    // Public so that the tick (ConsentTask kind 6) can post the elapsed time.
    @Override
    public void setValue(Long value) {
        super.setValue(value);
    }

    public final void startTimer() {
        // elapsedRealtime is monotonic, unaffected by wall-clock changes.
        baseTime = SystemClock.elapsedRealtime();
        setValue(0L);
        // The first tick comes one second after start.
        handler.postDelayed(tickRunnable, intervalMillis);
    }
}
