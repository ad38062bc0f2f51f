package app.callblocking

/**
 * Maps an index to the transformed element of the list at that index.
 */
class IndexedItemMapper6<T, R>(
    val transform: (T) -> R,
    val items: List<T>
) : (Int) -> R {
    /**
     * `index` must be within `items`, otherwise the list access throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): R = transform(items[index])
}
