package sms.filter

/** What SpamFilter.compile reads from a block rule row; type is a BlockType name. */
interface BlockRule {
    val type: String
    val pattern: String
    val isEnabled: Boolean
}

/** What SpamFilter.compile reads from an allow rule row. */
interface AllowRule {
    val pattern: String
    val isEnabled: Boolean
}

/** What SpamFilter.compile reads from a spam pattern row. */
interface SpamPattern {
    val pattern: String
    val isRegex: Boolean
}
