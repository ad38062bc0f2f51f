/*
 * Maps an address to a thread key. Numbers keep at most their last ten digits after prefix
 * stripping, and addresses with no digits use their lowercase form.
 */
package app.filter

object ThreadKeys {

    fun threadKey(address: String?): String {
        if (address.isNullOrBlank()) return "thread_unknown"
        var digits = address.replace(Regex("\\D"), "")
        if (digits.isEmpty()) return "thread_${address.lowercase().trim()}"

        // 00989121234567 drops 00 and then 98, leaving 9121234567; 09121234567 drops only its
        // leading 0.
        if (digits.startsWith("00")) digits = digits.substring(2)
        if (digits.startsWith("98") && digits.length >= 10) digits = digits.substring(2)
        if (digits.startsWith("0") && digits.length == 11) digits = digits.substring(1)

        if (digits.isEmpty()) return "thread_${address.lowercase().trim()}"
        return "thread_${digits.takeLast(10)}"
    }
}
