package app.viewmodel

/** A spam sender prefix as listed on screen; default prefixes come from SpamFilter. */
data class SpamPrefixEntry(val prefix: String, val isDefault: Boolean)
