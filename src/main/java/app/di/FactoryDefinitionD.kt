/*
 * Builds an ExportUseCase from the resolved DatabaseGateway, ignoring any supplied parameters.
 */
package app.di

import app.contract.DatabaseGateway
import app.usecase.ExportUseCase

internal val FactoryDefinitionD: DefinitionFunction<DefinitionScope, ParametersHolder?, ExportUseCase?> =
    { ExportUseCase(get<DatabaseGateway>()) }
