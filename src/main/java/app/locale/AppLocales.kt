package app.locale

/** The languages the settings screen offers; the code is what prefs "app_locale"/"code" keep. */
object AppLocales {
    class Language(val code: String, val label: String)

    val languages = listOf(Language("fa", "فارسی"), Language("en", "English"))
}
