/*
 * Applies the mapper to items[index]; an index outside the list throws.
 */
package app.callblocking

class IndexedItemMapper3(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return mapper(item)
    }
}
