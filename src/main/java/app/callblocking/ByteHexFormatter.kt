/*
 * Formats one byte as two lowercase hex digits: 10 gives "0a" and -1 gives "ff".
 */
package app.callblocking

internal object ByteHexFormatter : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = "%02x".format(value)
}
