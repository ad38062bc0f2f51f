/*
 * Gives each conversation row a list key: message rows use their id, and separators use "sep_"
 * plus their formatted timestamp.
 */
package app.callblocking

class ListItemKeyMapper(private val items: List<ConversationRow>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return when (val row = items[index]) {
            is ConversationRow.MessageRow -> row.message.id
            is ConversationRow.Separator -> "sep_" + app.links.DateFormatter.format(row.timestamp)
        }
    }
}
