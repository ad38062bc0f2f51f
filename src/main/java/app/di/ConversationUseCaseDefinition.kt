/*
 * Makes a ConversationUseCase by handing it the one dependency the scope resolves for its
 * constructor parameter type; invoke never reads its parameters argument.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.ConversationUseCase
import kotlin.jvm.internal.Lambda

internal class ConversationUseCaseDefinition : Lambda<ConversationUseCase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ConversationUseCase> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ConversationUseCase = ConversationUseCase(scopeDefinition.get())

  companion object {
    val instance: ConversationUseCaseDefinition = ConversationUseCaseDefinition()
  }
}
