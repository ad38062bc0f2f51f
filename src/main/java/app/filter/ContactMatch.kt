/*
 * Holds one matched contact: name, number and a digits string.
 */
package app.filter

data class ContactMatch(
    val name: String,
    @JvmField val number: String,
    val digits: String
)
