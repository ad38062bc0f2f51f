package app.links

import app.util.ShamsiCalendar
import app.util.isPersianLocale
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Message times as text, in the device locale. */
object DateFormatter {
    /** HH gives a 24-hour clock whatever the locale's own preference. */
    fun formatTime(timestamp: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp))

    fun formatDateTime(timestamp: Long): String =
        SimpleDateFormat("MMM d, yyyy, HH:mm", Locale.getDefault()).format(Date(timestamp))

    /** A calendar other than the default one is in use: the Shamsi calendar under a Persian locale. */
    fun isCustom(): Boolean = isPersianLocale()

    /** The day of [timestamp]: day, month name and year, in the Shamsi calendar when [isCustom]. */
    fun format(timestamp: Long): String {
        if (!isCustom()) return SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(Date(timestamp))
        val date = ShamsiCalendar.fromTimestamp(timestamp)
        return ShamsiCalendar.toPersianDigits("${date.day}") + " " + ShamsiCalendar.monthNames[date.month - 1] + " " +
            ShamsiCalendar.toPersianDigits("${date.year}")
    }
}
