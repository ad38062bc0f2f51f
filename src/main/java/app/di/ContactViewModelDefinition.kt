/*
 * Builds a NewMessageViewModel from three scope lookups, each typed by the constructor parameter
 * it fills; the class is public and keeps no companion instance.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.viewmodel.NewMessageViewModel
import kotlin.jvm.internal.Lambda

class ContactViewModelDefinition : Lambda<NewMessageViewModel>(2), DefinitionFunction<DefinitionScope, ParametersHolder, NewMessageViewModel> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): NewMessageViewModel = NewMessageViewModel(scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get())
}
