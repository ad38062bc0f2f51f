package app.callblocking

// Resolves the content type for the item at the given index.
fun IndexedItemProvider(
    contentType: (Int, Any?) -> Any?,
    items: List<Any?>
): (Int) -> Any? = { index ->
    val item = items[index]
    contentType.invoke(index, item)
}
