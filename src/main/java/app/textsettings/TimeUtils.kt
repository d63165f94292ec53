/*
 * Returns the current moment as a time string or a date-time string, using shared SimpleDateFormat
 * instances in the device's default locale.
 */
package app.textsettings

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun getCurrentTimeFormatted(): String {
        return timeFormat.format(Date())
    }

    fun getCurrentDateTime(): String {
        return dateTimeFormat.format(Date())
    }
}
