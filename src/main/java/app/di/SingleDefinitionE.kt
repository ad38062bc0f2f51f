/*
 * Builds an ImportRepositoryImpl from the context ContextProvider derives from this scope, not via
 * get.
 */
package app.di

import app.contract.ImportRepository
import app.context.ContextProvider
import app.importer.ImportRepositoryImpl

internal val SingleDefinitionE: DefinitionFunction<DefinitionScope, ParametersHolder?, ImportRepository?> =
    { ImportRepositoryImpl(ContextProvider.from(this)) }
