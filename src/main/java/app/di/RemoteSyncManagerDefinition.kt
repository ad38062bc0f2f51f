/*
 * Creates a RemoteSyncManager from the scope's context plus three more scope lookups, typed by the
 * constructor parameters that follow the context; parameters is ignored.
 */
package app.di

import app.context.ContextProvider
import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.license.sync.RemoteSyncManager
import kotlin.jvm.internal.Lambda

internal class RemoteSyncManagerDefinition : Lambda<RemoteSyncManager>(2), DefinitionFunction<DefinitionScope, ParametersHolder, RemoteSyncManager> {
  /**
   * The context is fetched through ContextProvider rather than get() and is passed as the first
   * argument, ahead of the three typed lookups.
   */
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): RemoteSyncManager = RemoteSyncManager(ContextProvider.provideContext(scopeDefinition), scopeDefinition.get(), scopeDefinition.get(), scopeDefinition.get())

  companion object {
    val instance: RemoteSyncManagerDefinition = RemoteSyncManagerDefinition()
  }
}
