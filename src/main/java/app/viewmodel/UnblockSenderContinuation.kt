package app.viewmodel

import com.evdezo.smsmanager.domain.model.Message

/**
 * Unblocks [message]: clears its flag, loads the block rules and deletes every
 * rule that matches its sender.
 */
internal suspend fun BlockedMessagesViewModel.unblockSenderContinuation(message: Message) {
    // Clears the message's flag before the rules are loaded, so this runs even if loading the rules
    // fails.
    markAsSpamUseCase(message.id, false)
    // If loading the rules fails, return without removing any rule.
    val rules = getBlockRulesUseCase().getOrNull() ?: return
    rules
        .filter { rule ->
            val senderDigits = message.address.replace(Regex("\\D"), "").let {
                // Keeps the last 10 digits, e.g. "+1 (555) 123-4567" gives "5551234567", so a
                // country prefix does not stop a match.
                if (it.length >= 10) it.takeLast(10) else it
            }
            val ruleDigits = rule.pattern.replace(Regex("\\D"), "")
            // A sender with no digits matches no number rule.
            when (rule.type) {
                a6.BlockType.EXACT_NUMBER,
                a6.BlockType.NUMBER_PATTERN,
                a6.BlockType.SENDER_NAME -> {
                    if (rule.type == a6.BlockType.SENDER_NAME) {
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
        .forEach { rule -> deleteBlockRuleUseCase(rule.id) }
}
