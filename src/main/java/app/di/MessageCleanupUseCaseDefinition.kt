/*
 * Supplies MessageCleanupUseCase by resolving its single constructor dependency from the scope and
 * constructing a new use case on each invoke call; parameters is ignored.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.MessageCleanupUseCase
import kotlin.jvm.internal.Lambda

internal class MessageCleanupUseCaseDefinition : Lambda<MessageCleanupUseCase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, MessageCleanupUseCase> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): MessageCleanupUseCase = MessageCleanupUseCase(scopeDefinition.get())

  companion object {
    val instance: MessageCleanupUseCaseDefinition = MessageCleanupUseCaseDefinition()
  }
}
