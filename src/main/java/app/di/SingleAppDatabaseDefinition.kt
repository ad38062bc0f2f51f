package app.di

import app.context.ContextProvider
import app.di.core.DefinitionFunction
import app.di.core.DefinitionScope
import app.di.core.ParametersHolder
import com.evdezo.smsmanager.data.db.AppDatabase
import kotlin.jvm.internal.Lambda

internal class SingleAppDatabaseDefinition : Lambda<AppDatabase>(2), DefinitionFunction<DefinitionScope, ParametersHolder, AppDatabase> {
  /**
   * Goes through AppDatabase.getDatabase with the scope's context rather than calling a
   * constructor; parameters is unused.
   */
  override fun invoke(scopeDefinition: DefinitionScope, parameters: ParametersHolder): AppDatabase = AppDatabase.getDatabase(ContextProvider.provideContext(scopeDefinition))

  companion object {
    val instance: SingleAppDatabaseDefinition = SingleAppDatabaseDefinition()
  }
}
