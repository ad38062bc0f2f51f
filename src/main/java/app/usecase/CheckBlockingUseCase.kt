/*
 * Checks a message against the enabled block rules read through the DatabaseGateway, and turns any
 * exception into a DatabaseError failure.
 */
package app.usecase

import app.contract.DatabaseGateway
import app.result.AppError
import app.result.Result
import com.evdezo.smsmanager.domain.model.BlockRule
import com.evdezo.smsmanager.domain.model.Message

class CheckBlockingUseCase(private val gateway: DatabaseGateway) {
    /** The first enabled block rule the message matches (BlockRule.matches), or null. */
    suspend operator fun invoke(message: Message): Result<BlockRule?> = try {
        // Rules stay in getEnabled order, so the first match wins. With no enabled rules, or no
        // match, the result is Success(null).
        Result.Success(gateway.blockRuleDao.getEnabled().map { it.toDomain() }.firstOrNull { it.matches(message) })
    } catch (e: Exception) {
        Result.Failure(AppError.DatabaseError("Failed to check block rules: ${e.message}", e))
    }
}
