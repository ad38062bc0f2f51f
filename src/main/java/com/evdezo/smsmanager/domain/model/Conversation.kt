/*
 * Holds a message thread's summary for display. displayName prefers a non-blank contact name and
 * otherwise falls back to the address, and hasUnread is true only when unreadCount is positive.
 * Both are recomputed on each read.
 */
package com.evdezo.smsmanager.domain.model

data class Conversation(
    val id: String,
    val threadId: String,
    val address: String,
    val contactName: String? = null,
    val contactPhotoUri: String? = null,
    val lastMessage: String? = null,
    val lastMessageTimestamp: Long = 0L,
    val unreadCount: Int = 0,
    val messageCount: Int = 0,
    val isGroup: Boolean = false,
    val isArchived: Boolean = false,
    val isBlocked: Boolean = false,
    val isSpam: Boolean = false,
    val recipients: List<String> = emptyList()
) {
    /** الاسم المعروض: اسم جهة الاتصال إن وُجد، وإلا رقم الهاتف. */
    val displayName: String
        get() = contactName?.takeIf { it.isNotBlank() } ?: address

    val hasUnread: Boolean get() = unreadCount > 0
}
