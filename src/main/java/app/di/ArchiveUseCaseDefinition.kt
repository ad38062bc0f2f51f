/*
 * Builds an ArchiveUseCase for the dependency-injection container: invoke takes the scope and a
 * parameters holder, ignores the parameters, and fills the single constructor argument from the
 * scope.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.ArchiveUseCase
import kotlin.jvm.internal.Lambda

internal class ArchiveUseCaseDefinition : Lambda<ArchiveUseCase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, ArchiveUseCase> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): ArchiveUseCase = ArchiveUseCase(scopeDefinition.get())

  companion object {
    val instance: ArchiveUseCaseDefinition = ArchiveUseCaseDefinition()
  }
}
