/*
 * An immutable snapshot of blocker settings that defaults to disabled with the built-in keyword
 * list.
 */
package app.notification

data class NotificationBlockerConfig(
    val enabled: Boolean = false,
    val keywords: List<String> = NotificationBlockerPrefs.defaultKeywords,
    val blockedApps: Set<String> = emptySet(),
)
