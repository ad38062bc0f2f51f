/*
 * Builds a SettingsRepository over the resolved AppDatabase, exposed under the SessionStorage
 * type.
 */
package app.di

import app.contract.SessionStorage
import app.repository.SettingsRepository
import com.evdezo.smsmanager.data.db.AppDatabase

internal val SingleDefinitionC: DefinitionFunction<DefinitionScope, ParametersHolder?, SessionStorage?> =
    { SettingsRepository(get<AppDatabase>()) }
