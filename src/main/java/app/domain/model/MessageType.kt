package app.domain.model

/** Stored by name in MessageEntity.type. */
enum class MessageType { SMS, MMS }
