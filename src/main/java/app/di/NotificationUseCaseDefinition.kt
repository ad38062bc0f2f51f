/*
 * Provides NotificationUseCase by filling its one constructor argument with a scope lookup; invoke
 * ignores parameters and returns a fresh object each time it runs.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.NotificationUseCase
import kotlin.jvm.internal.Lambda

internal class NotificationUseCaseDefinition : Lambda<NotificationUseCase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, NotificationUseCase> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): NotificationUseCase = NotificationUseCase(scopeDefinition.get())

  companion object {
    val instance: NotificationUseCaseDefinition = NotificationUseCaseDefinition()
  }
}
