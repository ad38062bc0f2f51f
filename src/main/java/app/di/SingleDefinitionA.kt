/*
 * Builds a SpamDetector over the resolved AppDatabase and hands it out typed as MessageStorage.
 */
package app.di

import app.data.MessageStorage
import app.repository.SpamDetector
import com.evdezo.smsmanager.data.db.AppDatabase

internal val SingleDefinitionA: DefinitionFunction<DefinitionScope, ParametersHolder?, MessageStorage?> =
    { SpamDetector(get<AppDatabase>()) }
