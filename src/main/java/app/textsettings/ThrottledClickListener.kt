/*
 * Wraps a click listener and drops any click that arrives within intervalMs of the last accepted
 * click, timed on the elapsed-realtime clock.
 */
package app.textsettings

import android.os.SystemClock
import android.view.View

class ThrottledClickListener(
    private val intervalMs: Long,
    private val delegate: View.OnClickListener
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < intervalMs) return
        lastClickTime = SystemClock.elapsedRealtime()
        delegate.onClick(v)
    }
}
