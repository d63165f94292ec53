/*
 * Function that turns a nullable epoch-millisecond Long into text with DateFormats.dateTimeFormat.
 * Kind 1 shows "Not started" for null, and kinds other than 0 and 1 show "Not ended".
 */
package app.articledetail

import java.util.Date
import util.DateFormats

class DateFormatter(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(any: Any?): Any? {
        return when (kind) {
            // Kind 0 never returns a value: it throws NullPointerException for null input and
            // ClassCastException for anything else.
            0 -> {
                if (any == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            1 -> {
                // A non-null argument that is not a Long throws ClassCastException here.
                val date = any as Long?
                if (date != null) DateFormats.dateTimeFormat
                    .format(Date(date)) else "Not started"
            }
            else -> {
                val date = any as Long?
                if (date != null) DateFormats.dateTimeFormat
                    .format(Date(date)) else "Not ended"
            }
        }
    }
}
