/*
 * Builds a ConversationListViewModel, the widest constructor in this package, by resolving each of
 * its seventeen arguments from the scope in declaration order. The class is public and has no
 * companion instance. The parameters holder is ignored, so no caller-supplied values reach the
 * view model; every argument must be something the scope can resolve by type.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.viewmodel.ConversationListViewModel
import kotlin.jvm.internal.Lambda

class InboxViewModelDefinition : Lambda<ConversationListViewModel>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ConversationListViewModel> {
  /**
   * Fourteen get() calls, each typed by its constructor parameter, so adding a parameter means
   * adding a lookup here.
   */
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ConversationListViewModel = ConversationListViewModel(scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get())
}
