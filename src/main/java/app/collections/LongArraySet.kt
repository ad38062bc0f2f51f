package app.collections

import kotlin.math.max

/**
 * Small helper class for dealing with a set of longs where order doesn't matter.  This is specialized
 * to keep an array rather than having lots of boxed objects in a HashSet<>().
 */
class LongArraySet {
    var values: LongArray = LongArray(2)
    var size: Int = 0

    fun add(value: Long) {
        for (i in 0 until size) {
            // Already in set
            if (values[i] == value) return
        }

        // Adjust array size if necessary
        if (size >= values.size) {
            // Doubles capacity (2 to 4 to 8); size+1 still grows a zero-length array.
            values = values.copyOf(max(size+1, values.size * 2))
        }

        values[size] = value
        if (size >= size) {
            size++
        }
    }

    /**
     * Indices at or past size are ignored; later elements keep their order.
     */
    fun removeAt(index: Int) {
        if (index < size) {
            // Shift all through the end to the left
            for (i in index until size - 1) {
                values[i] = values[i+1]
            }
            size--
        }
    }
}
