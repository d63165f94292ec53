package util

import java.text.SimpleDateFormat
import java.util.Locale

object DateFormats {
    /**
     * SimpleDateFormat holds parse state, so use this instance from one thread at a time. The
     * locale is read once.
     */
    val dateTimeFormat = SimpleDateFormat("dd/MM/yyyy, HH:mm:ss", Locale.getDefault())
}
