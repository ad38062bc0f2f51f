/*
 * Creates an ImportPatternInitializer from two scope lookups, whose types are inferred from its
 * two constructor parameters in order; the parameters holder is ignored.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.links2.ImportPatternInitializer
import kotlin.jvm.internal.Lambda

internal class ImportPatternInitializerDefinition : Lambda<ImportPatternInitializer>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ImportPatternInitializer> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ImportPatternInitializer = ImportPatternInitializer(scopeDefinition.get(), scopeDefinition.get())

  companion object {
    // Shared instance of a class that has no fields of its own.
    val instance: ImportPatternInitializerDefinition = ImportPatternInitializerDefinition()
  }
}
