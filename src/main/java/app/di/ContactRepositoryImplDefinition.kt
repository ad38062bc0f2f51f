/*
 * Produces ContactRepositoryImpl under its own concrete type, unlike the message and conversation
 * definitions here, which return an interface; its one constructor argument comes from the scope.
 */
package app.di

import app.contacts.ContactRepositoryImpl
import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import kotlin.jvm.internal.Lambda

internal class ContactRepositoryImplDefinition : Lambda<ContactRepositoryImpl>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ContactRepositoryImpl> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ContactRepositoryImpl = ContactRepositoryImpl(scopeDefinition.get())

  companion object {
    val instance: ContactRepositoryImplDefinition = ContactRepositoryImplDefinition()
  }
}
