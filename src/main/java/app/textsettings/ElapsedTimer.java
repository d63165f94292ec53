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

    // True while no tick is scheduled.
    private boolean isPaused = true;

    /**
     * Counts from a wall-clock start (System.currentTimeMillis), as sessions store it: the tick's
     * elapsedRealtime base is moved back by the time that has already passed.
     */
    public final void setBaseTime(long startMillis) {
        this.baseTime = SystemClock.elapsedRealtime() - (System.currentTimeMillis() - startMillis);
        // setValue must be called on the main thread, so this method and start belong there.
        setValue(SystemClock.elapsedRealtime() - this.baseTime);
    }

    public final ConsentTask getRunnable() {
        return tickRunnable;
    }

    public final boolean isPaused() {
        return isPaused;
    }

    // Runs on from the current base time, ticking once a second.
    public final void start() {
        handler.removeCallbacks(tickRunnable);
        isPaused = false;
        handler.postDelayed(tickRunnable, intervalMillis);
    }

    public final void stop() {
        handler.removeCallbacks(tickRunnable);
        isPaused = true;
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
        isPaused = false;
        // The first tick comes one second after start.
        handler.postDelayed(tickRunnable, intervalMillis);
    }
}
