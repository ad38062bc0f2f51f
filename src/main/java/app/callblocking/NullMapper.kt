package app.callblocking

/** Maps every item to null. */
object NullMapper : (Any?) -> Any? {
    /**
     * Returning null for every item gives all items the same content type.
     */
    override fun invoke(item: Any?): Any? = null
}
