package app.callblocking

/**
 * Item key for FAQ rows, built from the item index.
 */
internal object FaqKeyGenerator : (Int, Pair<Int, Int>) -> String {
    /**
     * The key depends only on the index and ignores range. Index 3 gives "faq_3".
     */
    override fun invoke(i: Int, range: Pair<Int, Int>): String {
        return "faq_$i"
    }
}
