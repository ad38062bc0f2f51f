/*
 * Builds a BlockedMessagesViewModel from six scope lookups, taken in the order of its constructor
 * parameters; the class is public, has no companion instance, and ignores parameters.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.viewmodel.BlockedMessagesViewModel
import kotlin.jvm.internal.Lambda

class SearchViewModelDefinition : Lambda<BlockedMessagesViewModel>(2), DefinitionFunction<DefinitionScope, ParametersHolder, BlockedMessagesViewModel> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): BlockedMessagesViewModel = BlockedMessagesViewModel(scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get())
}
