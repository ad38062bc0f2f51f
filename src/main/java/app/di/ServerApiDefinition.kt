/*
 * Creates a ServerApi with its no-argument constructor, so this definition draws nothing from the
 * scope and ignores both invoke arguments.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.license.sync.ServerApi
import kotlin.jvm.internal.Lambda

internal class ServerApiDefinition : Lambda<ServerApi>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ServerApi> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ServerApi = ServerApi()

  companion object {
    val instance: ServerApiDefinition = ServerApiDefinition()
  }
}
