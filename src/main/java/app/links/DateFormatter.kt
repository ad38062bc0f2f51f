package app.links

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Message times as text, in the device locale. */
object DateFormatter {
    /** HH gives a 24-hour clock whatever the locale's own preference. */
    fun formatTime(timestamp: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

    fun formatDateTime(timestamp: Long): String =
        SimpleDateFormat("MMM d, yyyy, HH:mm", Locale.getDefault()).format(Date(timestamp))
}
