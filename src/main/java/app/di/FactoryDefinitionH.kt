/*
 * Builds a ThemeUseCase from the resolved DatabaseGateway, ignoring any supplied parameters.
 */
package app.di

import app.contract.DatabaseGateway
import app.usecase.ThemeUseCase

internal val FactoryDefinitionH: DefinitionFunction<DefinitionScope, ParametersHolder?, ThemeUseCase?> =
    { ThemeUseCase(get<DatabaseGateway>()) }
