/*
 * Reads the item at the index, so an out-of-range index throws. The result is always null.
 */
package app.callblocking

class ListItemAccessor(private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? { items[index]
        return null
    }
}
