package app.callblocking

/** Maps a list index to the mapper's value for the item at that index. */
class ItemIndexMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * The index must be within items, or the list lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
