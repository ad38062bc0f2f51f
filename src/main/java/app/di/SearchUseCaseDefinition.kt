/*
 * Builds a SearchUseCase from one scope lookup; the Lambda supertype names
 * app.usecase.core.SearchUseCase in full, which is the same class the import brings in.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.usecase.core.SearchUseCase
import kotlin.jvm.internal.Lambda

internal class SearchUseCaseDefinition : Lambda<app.usecase.core.SearchUseCase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, SearchUseCase> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): SearchUseCase = SearchUseCase(scopeDefinition.get())

  companion object {
    val instance: SearchUseCaseDefinition = SearchUseCaseDefinition()
  }
}
