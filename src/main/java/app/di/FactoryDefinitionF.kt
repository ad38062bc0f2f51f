/*
 * Builds a CheckBlockingUseCase from the resolved DatabaseGateway; supplied parameters are
 * ignored.
 */
package app.di

import app.contract.DatabaseGateway
import app.usecase.CheckBlockingUseCase

internal val FactoryDefinitionF: DefinitionFunction<DefinitionScope, ParametersHolder?, CheckBlockingUseCase?> =
    { CheckBlockingUseCase(get<DatabaseGateway>()) }
