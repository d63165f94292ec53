/*
 * Drives ElapsedTimer on Robolectric's paused main looper, where idleFor advances the clock and
 * runs the timer's posted ticks. value reports milliseconds since the base time. Removing the tick
 * callback, or calling stop(), freezes it. setBaseTime lets a session resume from an earlier
 * start, so a start 60 s back plus 2 s of ticks reads 62 s.
 */
package app.textsettings

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The study timer ticks through ConsentTask kind 6 once a second. */
@RunWith(RobolectricTestRunner::class)
class ElapsedTimerTest {
    @Test
    fun startedTimerFollowsElapsedTimeUntilStopped() {
        val timer = ElapsedTimer()
        val looper = shadowOf(Looper.getMainLooper())
        timer.startTimer()
        assertEquals(0L, timer.value)
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(3000L, timer.value)
        timer.handler.removeCallbacks(timer.tickRunnable)
        looper.idleFor(Duration.ofSeconds(5))
        assertEquals(3000L, timer.value)
    }

    @Test
    fun aResumedSessionCountsOnFromItsStoredStart() {
        val timer = ElapsedTimer()
        val looper = shadowOf(Looper.getMainLooper())
        timer.setBaseTime(System.currentTimeMillis() - 60_000)
        timer.start()
        looper.idleFor(Duration.ofSeconds(2))
        assertEquals(62L, timer.value!! / 1000)
        timer.stop()
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(62L, timer.value!! / 1000)
    }
}
