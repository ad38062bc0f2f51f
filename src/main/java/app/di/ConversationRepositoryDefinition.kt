/*
 * Binds the ConversationRepository interface to a MessageReclassifier built from one scope lookup,
 * so whatever this definition serves as a ConversationRepository is that class.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.domain.ConversationRepository
import app.repository.MessageReclassifier
import kotlin.jvm.internal.Lambda

internal class ConversationRepositoryDefinition : Lambda<ConversationRepository>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ConversationRepository> {
  /**
   * The declared return type keeps callers on the interface, so a different implementation only
   * needs a different constructor call here.
   */
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ConversationRepository = MessageReclassifier(scopeDefinition.get())

  companion object {
    val instance: ConversationRepositoryDefinition = ConversationRepositoryDefinition()
  }
}
