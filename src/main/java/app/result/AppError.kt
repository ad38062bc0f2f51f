package app.result

/**
 * Typed error representation.
 *
 * ### Error categories
 * - [NetworkError] — network failures
 * - [Encryption]   — encryption failures
 * - [DatabaseError] — database failures
 * - [ValidationError] — invalid input, optionally naming the offending field
 * - [Permission]   — permissions that were denied
 * - [NotFound]     — entity does not exist
 * - [IllegalState] — invalid operation state
 * - [Cancelled]    — operation was cancelled
 * - [Unknown]      — catch-all
 */
sealed interface AppError {

    /** Human-readable description of the error */
    val message: String

    // ── Network ───────────────────────────────────────────────────────────────

    data class NetworkError(
        override val message: String,
        val cause: Throwable? = null,
    ) : AppError

    // ── Encryption ────────────────────────────────────────────────────────────

    data class Encryption(
        override val message: String,
        val cause: Throwable? = null,
    ) : AppError

    // ── Database ──────────────────────────────────────────────────────────────

    data class DatabaseError(
        override val message: String,
        val cause: Throwable? = null,
    ) : AppError

    // ── Validation ────────────────────────────────────────────────────────────

    data class ValidationError(
        override val message: String,
        val field: String? = null,
    ) : AppError

    // ── Permission ────────────────────────────────────────────────────────────

    data class Permission(
        override val message: String,
        val deniedPermissions: List<String> = emptyList(),
    ) : AppError

    // ── Not found ─────────────────────────────────────────────────────────────

    data class NotFound(
        override val message: String,
    ) : AppError

    // ── Illegal state ─────────────────────────────────────────────────────────

    data class IllegalState(
        override val message: String,
    ) : AppError

    // ── Cancelled ─────────────────────────────────────────────────────────────

    data object Cancelled : AppError {
        /**
         * Cancelled carries no cause or field, so it is a single data object: every cancellation
         * compares equal, prints as "Cancelled" and always carries this same fixed English
         * message. The other variants take their message text from the caller at construction, so
         * code that shows messages to users gets this text only for cancellations.
         */
        override val message: String = "Operation cancelled"
    }

    // ── Unknown / catch-all ───────────────────────────────────────────────────

    data class Unknown(
        override val message: String,
        val cause: Throwable? = null,
    ) : AppError
}
