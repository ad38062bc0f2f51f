/*
 * Builds a ClearBlockedUseCase around the BlockedNotificationRepository that get resolves;
 * supplied parameters are ignored.
 */
package app.di

import app.data.BlockedNotificationRepository
import app.notification.ClearBlockedUseCase

internal val FactoryDefinitionA: DefinitionFunction<DefinitionScope, ParametersHolder?, ClearBlockedUseCase?> =
    { ClearBlockedUseCase(get<BlockedNotificationRepository>()) }
