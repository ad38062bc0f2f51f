/*
 * Creates a ContactSync from a single dependency fetched out of the DI scope; the parameters
 * holder passed to invoke plays no part in the result.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.ContactSync
import kotlin.jvm.internal.Lambda

internal class ContactSyncDefinition : Lambda<ContactSync>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ContactSync> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ContactSync = ContactSync(scopeDefinition.get())

  companion object {
    val instance: ContactSyncDefinition = ContactSyncDefinition()
  }
}
