package messaging

/** Message state; stored by name in MessageEntity.status. */
enum class MessageStatus { RECEIVED, SENT, QUEUED, DELIVERED, FAILED, BLOCKED, SPAM, DRAFT }
