/*
 * Builds a BlockedNotificationsViewModel from three scope-resolved dependencies; the class is
 * public and has no companion, so no single shared definition object is kept.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.viewmodel.BlockedNotificationsViewModel
import kotlin.jvm.internal.Lambda

class ConversationViewModelDefinition : Lambda<BlockedNotificationsViewModel>(2), DefinitionFunction<DefinitionScope, ParametersHolder, BlockedNotificationsViewModel> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): BlockedNotificationsViewModel = BlockedNotificationsViewModel(scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get())
}
