/*
 * Builds a CallBlockViewModel from one scope lookup; being public with no companion, this
 * definition keeps no shared instance.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.viewmodel.CallBlockViewModel
import kotlin.jvm.internal.Lambda

class MessageListViewModelDefinition : Lambda<CallBlockViewModel>(2), DefinitionFunction<DefinitionScope, ParametersHolder, CallBlockViewModel> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): CallBlockViewModel = CallBlockViewModel(scopeDefinition.get())
}
