/*
 * Builds a SpamPatternAnalyzer over the resolved AppDatabase, ignoring any supplied parameters.
 */
package app.di

import app.links2.SpamPatternAnalyzer
import com.evdezo.smsmanager.data.db.AppDatabase

internal val SingleDefinitionD: DefinitionFunction<DefinitionScope, ParametersHolder?, SpamPatternAnalyzer?> =
    { SpamPatternAnalyzer(get<AppDatabase>()) }
