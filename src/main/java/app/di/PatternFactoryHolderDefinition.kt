/*
 * Builds a PatternFactoryHolder around one dependency taken from the scope; the companion keeps a
 * single shared definition object, and parameters is never read.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.links2.PatternFactoryHolder
import kotlin.jvm.internal.Lambda

internal class PatternFactoryHolderDefinition : Lambda<PatternFactoryHolder>(2), DefinitionFunction<DefinitionScope, ParametersHolder, PatternFactoryHolder> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): PatternFactoryHolder = PatternFactoryHolder(scopeDefinition.get())

  companion object {
    val instance: PatternFactoryHolderDefinition = PatternFactoryHolderDefinition()
  }
}
