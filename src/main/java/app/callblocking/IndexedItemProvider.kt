package app.callblocking

// Resolves the content type for the item at the given index.
fun <T> IndexedItemProvider(
    contentType: (Int, T) -> Any,
    items: List<T>
): (Int) -> Any = { index ->
    val item = items[index]
    contentType.invoke(index, item)
}
