package app.viewmodel

import com.evdezo.smsmanager.domain.model.Message

/**
 * Unblocks [message]: clears its flag, loads the block rules and deletes every
 * rule that matches its sender.
 */
internal suspend fun BlockedMessagesViewModel.unblockSenderContinuation(message: Message) {
    // Marks the message unread before the rules are loaded, so this runs even if loading the rules
    // fails.
    markAsSpamUseCase.setRead(message.id, isRead = false)
    // If loading the rules fails, return without removing any rule.
    val rules = getBlockRulesUseCase.reclassifier.reclassifyAll().getOrNull() ?: return
    rules
        .filter { rule ->
            val senderDigits = message.address.replace(Regex("\\D"), "").let {
                // Keeps the last 10 digits, e.g. "+1 (555) 123-4567" gives "5551234567", so a
                // country prefix does not stop a match.
                if (it.length >= 10) it.takeLast(10) else it
            }
            val ruleDigits = rule.pattern.replace(Regex("\\D"), "")
            // A sender with no digits matches no rule.
            senderDigits.isNotEmpty() && when (rule.type) {
                app.domain.model.BlockType.EXACT_NUMBER,
                app.domain.model.BlockType.NUMBER_PATTERN,
                app.domain.model.BlockType.SENDER_NAME -> {
                    if (rule.type == app.domain.model.BlockType.SENDER_NAME) {
                        // Addresses with four or more digits are treated as numbers, not names
                        message.address.replace(Regex("\\D"), "").length < 4 &&
                            message.address.lowercase() == rule.pattern.trim().lowercase()
                    } else {
                        // Rule digits are cut to 10 the same way; NUMBER_PATTERN is compared as
                        // plain digits.
                        ruleDigits.isNotEmpty() && senderDigits == ruleDigits.takeLast(10)
                    }
                }
                else -> false
            }
        }
        .forEach { rule -> deleteBlockRuleUseCase.reclassifier.reclassifyBySender(rule.id) }
}
