/*
 * Builds a LicenseViewModel from two scope lookups typed by its constructor parameters; no
 * companion instance is kept for this public definition.
 */
package app.di

import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.viewmodel.LicenseViewModel
import kotlin.jvm.internal.Lambda

class SettingsViewModelDefinition : Lambda<LicenseViewModel>(2), DefinitionFunction<DefinitionScope, ParametersHolder, LicenseViewModel> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): LicenseViewModel = LicenseViewModel(scopeDefinition.get(), scopeDefinition.get())
}
