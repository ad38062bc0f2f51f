package app.di

import app.contract.BlockedNotificationRepository
import app.usecase.ClearBlockedUseCase

/**
 * Declared as ClearBlockedUseCase?, yet it always returns a new non-null instance and ignores
 * parameters.
 */
internal val FactoryDefinitionA: DefinitionFunction<DefinitionScope, ParametersHolder?, ClearBlockedUseCase?> =
    { ClearBlockedUseCase(get<BlockedNotificationRepository>()) }
