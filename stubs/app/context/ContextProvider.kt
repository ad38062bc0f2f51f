// Adapter: Koin's Scope.androidContext() (org.koin.android.ext.koin) under an invented name; hands on to it.
package app.context

import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object ContextProvider {
    fun provideContext(scope: Scope) = scope.androidContext()

    fun from(scope: Scope) = scope.androidContext()
}
