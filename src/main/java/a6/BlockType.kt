package a6

/** Block rule kinds; stored by name in BlockRuleEntity.type, which SpamFilter compares as strings. */
enum class BlockType {
    EXACT_NUMBER, NUMBER_STARTS_WITH, TEXT_STARTS_WITH, TEXT_INCLUDES_ALL_WORDS, TEXT_ENDS_WITH,
    LINK_FILTERING, NUMBER_PATTERN, TEXT_PATTERN, SENDER_NAME, WILDCARD_NUMBER
}
