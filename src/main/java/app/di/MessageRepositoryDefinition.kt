/*
 * Binds the MessageRepository interface to MessageRepositoryImpl, constructed from one
 * scope-resolved dependency; the declared return type keeps the implementation behind the
 * interface.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.data.MessageRepository
import app.repository.MessageRepositoryImpl
import kotlin.jvm.internal.Lambda

internal class MessageRepositoryDefinition : Lambda<MessageRepository>(2), DefinitionFunction<DefinitionScope, ParametersHolder, MessageRepository> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): MessageRepository = MessageRepositoryImpl(scopeDefinition.get())

  companion object {
    val instance: MessageRepositoryDefinition = MessageRepositoryDefinition()
  }
}
