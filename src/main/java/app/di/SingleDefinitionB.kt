/*
 * Builds a SyncRepositoryImpl from the resolved RemoteSyncManager, exposed under the ThemeStorage
 * type.
 */
package app.di

import app.data.ThemeStorage
import app.license.sync.RemoteSyncManager
import app.repository.SyncRepositoryImpl

internal val SingleDefinitionB: DefinitionFunction<DefinitionScope, ParametersHolder?, ThemeStorage?> =
    { SyncRepositoryImpl(get<RemoteSyncManager>()) }
