package app.links

import android.content.Context

/**
 * The application Context for code that is handed none. The Application sets [context] when it
 * starts; reading it before then throws.
 */
object AppContext {
    @JvmField val instance = this

    @JvmStatic lateinit var context: Context

    fun context(): Context = context

    fun get(): Context = context
}
