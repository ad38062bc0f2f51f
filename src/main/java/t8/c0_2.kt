/*
 * A d0_2 whose content is c bytes of d, starting at offset e, written in one call.
 */
package t8

import h9.v_2

class c0_2(
    val b: y_2,
    val c: Int,
    val d: ByteArray,
    val e: Int,
) : d0_2() {
    override fun a(): Long = c.toLong()
    override fun b(): y_2 = b
    override fun c(sink: v_2) {
        // Writing to a closed sink throws instead of dropping bytes.
        if (sink.o) {
            throw IllegalStateException("closed")
        }
        sink.n.write(d, e, c)
        sink.s()
    }
}
