/*
 * Builds a message id by hashing the trimmed address, the body and timestamp / 5000, so the
 * timestamps 12345 and 14999 share bucket 2.
 */
package app.filter

object MessageKeys {
    fun messageKey(address: String, body: String?, timestamp: Long): String {
        val bucket = timestamp / 5000
        val raw = buildString {
            append(address.trim())
            append("|")
            append(body ?: "")
            append("|")
            append(bucket)
        }
        return "msg_${raw.hashCode() and 0x7fffffff}"
    }
}
