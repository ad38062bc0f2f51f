/*
 * Creates a MuteUseCase from the single dependency its constructor needs, resolved from the scope;
 * the parameters holder goes unread.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.MuteUseCase
import kotlin.jvm.internal.Lambda

internal class MuteUseCaseDefinition : Lambda<MuteUseCase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, MuteUseCase> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): MuteUseCase = MuteUseCase(scopeDefinition.get())

  companion object {
    val instance: MuteUseCaseDefinition = MuteUseCaseDefinition()
  }
}
