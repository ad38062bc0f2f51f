/*
 * Creates LicensePrefs from the context that ContextProvider extracts from the scope, instead of a
 * plain get() lookup; parameters is not used.
 */
package app.di

import app.context.ContextProvider
import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import app.license.sync.LicensePrefs
import kotlin.jvm.internal.Lambda

internal class LicensePrefsDefinition : Lambda<LicensePrefs>(2), DefinitionFunction<DefinitionScope, ParametersHolder, LicensePrefs> {
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): LicensePrefs = LicensePrefs(ContextProvider.provideContext(scopeDefinition))

  companion object {
    // One shared definition object for a class with no state.
    val instance: LicensePrefsDefinition = LicensePrefsDefinition()
  }
}
