/*
 * Creates a CallBlockingRepositories from two scope-resolved dependencies, each typed by the
 * constructor parameter in its position; parameters is ignored.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.prefs.CallBlockingRepositories
import kotlin.jvm.internal.Lambda

internal class RepositoryWithDatabaseDefinition : Lambda<CallBlockingRepositories>(2), DefinitionFunction<DefinitionScope, ParametersHolder, CallBlockingRepositories> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): CallBlockingRepositories = CallBlockingRepositories(scopeDefinition.get(), scopeDefinition.get())

  companion object {
    // Shared definition object; the class holds no state of its own.
    val instance: RepositoryWithDatabaseDefinition = RepositoryWithDatabaseDefinition()
  }
}
