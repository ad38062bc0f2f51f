/*
 * Creates a SpamDatabaseHolder from the single dependency its constructor needs, resolved from the
 * scope; one shared definition object is kept in the companion.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.links2.SpamDatabaseHolder
import kotlin.jvm.internal.Lambda

internal class SpamDatabaseHolderDefinition : Lambda<SpamDatabaseHolder>(2), DefinitionFunction<DefinitionScope, ParametersHolder, SpamDatabaseHolder> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): SpamDatabaseHolder = SpamDatabaseHolder(scopeDefinition.get())

  companion object {
    val instance: SpamDatabaseHolderDefinition = SpamDatabaseHolderDefinition()
  }
}
