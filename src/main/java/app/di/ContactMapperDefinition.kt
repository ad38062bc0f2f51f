/*
 * Creates a ContactMapper whose only constructor argument is looked up in the scope; the
 * two-argument invoke matches the arity 2 given to Lambda, and parameters is never read.
 */
package app.di

import app.contacts.ContactMapper
import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import kotlin.jvm.internal.Lambda

internal class ContactMapperDefinition : Lambda<ContactMapper>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ContactMapper> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ContactMapper = ContactMapper(scopeDefinition.get())

  companion object {
    val instance: ContactMapperDefinition = ContactMapperDefinition()
  }
}
