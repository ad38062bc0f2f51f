/*
 * Builds NotificationBlockerPrefs from the context ContextProvider derives from this scope,
 * without calling get.
 */
package app.di

import app.context.ContextProvider
import app.notification.NotificationBlockerPrefs

internal val SingleDefinitionF: DefinitionFunction<DefinitionScope, ParametersHolder?, NotificationBlockerPrefs?> =
    { NotificationBlockerPrefs(ContextProvider.from(this)) }
