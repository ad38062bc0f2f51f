/*
 * Searches the device's phone contacts for a query and returns up to limit matches, best first.
 * search reads every name and number row through the content resolver, skips rows with a missing
 * or blank name or number, and removes duplicate numbers by their digits. It then asks rankOf for
 * a rank per contact and sorts by rank, then by lowercase name. Any exception while querying or
 * reading the rows yields an empty list.
 */
package app.filter

import android.content.Context
import android.provider.ContactsContract
import java.util.Locale

object ContactSearch {
    @JvmField val instance = this

    data class Ranked(val match: ContactMatch, val rank: Int)

    @JvmStatic
    fun search(context: Context, query: String, limit: Int): List<ContactMatch> {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return emptyList()
        val q = trimmed.lowercase()
        /**
         * Keeps only the query's digits, so "09 12" gives "0912"; a query of letters alone gives
         * an empty key, which turns off the number ranks.
         */
        val qc = buildString { for (ch in trimmed) if (ch.isDigit()) append(ch) }

        val cursor = try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                null, null, null
            )
        } catch (e: Exception) { return emptyList() }

        val matches = mutableListOf<ContactMatch>()
        try {
            cursor?.use {
                val nameIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                val numIdx = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                while (it.moveToNext()) {
                    val name = it.getString(nameIdx)?.trim() ?: continue
                    val number = it.getString(numIdx)?.trim() ?: continue
                    if (number.isEmpty() || name.isEmpty()) continue
                    matches += ContactMatch(name, number, number.filter { c -> c.isDigit() })
                }
            }
        } catch (e: Exception) { return emptyList() }
        if (matches.isEmpty()) return emptyList()

        val seen = HashSet<String>()
        /**
         * Keeps the first row for each digit string, or for the raw number when it has no digits,
         * because HashSet.add returns false for repeats.
         */
        val unique = matches.filter { m -> seen.add(m.digits.ifEmpty { m.number }) }

        val ranked = unique.mapNotNull { m ->
            val rank = rankOf(m.name.lowercase(), m.digits, q, qc) ?: return@mapNotNull null
            Ranked(m, rank)
        }

        return ranked.sortedWith(compareBy<Ranked> { it.rank }
            .thenBy { it.match.name.lowercase(Locale.ROOT) }
        )
            .take(limit)
            .map { it.match }
    }

    /**
     * Lower is better: an exact name is 0, a name prefix 1, a number prefix 2, a name substring 3
     * and a number substring 4; null drops the contact.
     */
    private fun rankOf(name: String, digits: String, query: String, queryKey: String): Int? = when {
        name == query -> 0
        name.startsWith(query) -> 1
        queryKey.isNotEmpty() && run {
            val keys = mutableListOf(queryKey)
            // Also tries variants of the key, so the query 0912 matches numbers starting 98912 or
            // 912, and the query 98912 also matches 0912.
            if (queryKey.length > 1 && queryKey.startsWith("0")) {
                val local = queryKey.substring(1)
                keys.add("98$local")
                keys.add(local)
            } else if (queryKey.length > 2 && queryKey.startsWith("98")) {
                keys.add("0${queryKey.substring(2)}")
            }
            keys.any { key -> digits.startsWith(key) }
        } -> 2
        name.contains(query) -> 3
        queryKey.isNotEmpty() && digits.contains(queryKey) -> 4
        else -> null
    }
}
