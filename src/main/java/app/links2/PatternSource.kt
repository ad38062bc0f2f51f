package app.links2

/** Which pass of SpamPatternAnalyzer produced a SuggestedPattern. */
enum class PatternSource { MESSAGE_ANALYSIS, REGEX_MATCH, SENDER_PATTERN }
