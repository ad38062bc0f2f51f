package enums

/** Who gave spam feedback; stored by name in SpamFeedbackEntity.source. */
enum class SpamSource { USER }
