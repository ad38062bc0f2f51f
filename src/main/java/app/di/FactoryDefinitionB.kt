/*
 * Builds a ConfigRepository from the MessageRepository resolved by get, ignoring any parameters.
 */
package app.di

import app.data.MessageRepository
import app.usecase.message.ConfigRepository

internal val FactoryDefinitionB: DefinitionFunction<DefinitionScope, ParametersHolder?, ConfigRepository?> =
    { ConfigRepository(get<MessageRepository>()) }
