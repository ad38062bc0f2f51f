package app.di

import app.contract.MessageRepository
import app.data.ConfigRepository

/**
 * Ignores supplied parameters. The result depends only on the resolved MessageRepository.
 */
internal val FactoryDefinitionB: DefinitionFunction<DefinitionScope, ParametersHolder?, ConfigRepository?> =
    { ConfigRepository(get<MessageRepository>()) }
