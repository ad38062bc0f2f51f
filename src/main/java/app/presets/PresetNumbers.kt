package app.presets

/** Numbers PhoneNormalizer.normalizeAll puts before the user's own; none are preset. */
object PresetNumbers {
    val EMPTY_LIST: List<String> = emptyList()
}
