/*
 * Builds a PermissionChecker from two resolved dependencies in constructor order,
 * ConversationUseCase then MessageSync.
 */
package app.di

import app.usecase.ConversationUseCase
import app.usecase.MessageSync
import app.usecase.PermissionChecker

internal val FactoryDefinitionL: DefinitionFunction<DefinitionScope, ParametersHolder?, PermissionChecker?> =
    { PermissionChecker(get<ConversationUseCase>(), get<MessageSync>()) }
