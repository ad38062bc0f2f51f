/*
 * Supplies BackupUseCase instances to the container by resolving its one constructor dependency
 * from the given scope; the parameters holder is unused.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.BackupUseCase
import kotlin.jvm.internal.Lambda

internal class BackupUseCaseDefinition : Lambda<BackupUseCase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, BackupUseCase> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): BackupUseCase = BackupUseCase(scopeDefinition.get())

  companion object {
    // The class holds no fields, so this one shared instance can be reused wherever the definition
    // is needed.
    val instance: BackupUseCaseDefinition = BackupUseCaseDefinition()
  }
}
