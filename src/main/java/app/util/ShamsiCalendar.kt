package app.util

import app.links.DateFormatter
import java.util.Calendar
import java.util.Locale

/** True when the default locale's language is Persian. */
fun isPersianLocale(): Boolean = Locale.getDefault().language == "fa"

/** The label of [timestamp]'s day; messages of one day share it. */
fun formatDayLabel(timestamp: Long): String = DateFormatter.format(timestamp)

/** Solar Hijri (Shamsi) dates, as shown to Persian readers. */
object ShamsiCalendar {
    /** month and day count from one. */
    class Date(val year: Int, val month: Int, val day: Int)

    val monthNames = listOf(
        "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
        "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    )

    /** The Shamsi date of [timestamp] in the default time zone. */
    fun fromTimestamp(timestamp: Long): Date {
        val c = Calendar.getInstance().apply { timeInMillis = timestamp }
        val gy = c.get(Calendar.YEAR)
        val gm = c.get(Calendar.MONTH) + 1
        // Days since a fixed epoch, counted through the Gregorian leap rules.
        val monthStarts = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
            c.get(Calendar.DAY_OF_MONTH) + monthStarts[gm - 1]
        // 12053 days make 33 Shamsi years, and 1461 days four.
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        // The first six months have 31 days, the next five 30.
        return if (days < 186) Date(jy, 1 + days / 31, 1 + days % 31)
        else Date(jy, 7 + (days - 186) / 30, 1 + (days - 186) % 30)
    }

    /** Replaces ASCII digits with Persian ones. */
    fun toPersianDigits(text: String): String = text.map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")
}
