package app.result

/**
 * A lightweight, type-safe result wrapper.
 *
 * [Success] wraps a value; [Failure] wraps an [AppError].
 * Both variants are data classes inside a sealed interface, so Kotlin
 * keeps pattern matching exhaustive without requiring a `when/else`.
 *
 * ### Usage
 * ```kotlin
 * val result: Result<User> = repository.getUser(id)
 * when (result) {
 *     is Result.Success -> showUser(result.value)
 *     is Result.Failure -> showError(result.error.message)
 * }
 *
 * // or functional style
 * result.fold(
 *     onSuccess = { user -> showUser(user) },
 *     onFailure = { error -> showError(error.message) },
 * )
 * ```
 */
sealed interface Result<out T> {

    /**
     * Success overrides the interface accessor, so value is typed T here rather than T?.
     */
    data class Success<T>(override val value: T) : Result<T>
    /**
     * Because T is declared out, a Failure of Result<Nothing> can be used as any Result<T>.
     */
    data class Failure(override val error: AppError) : Error

    /** The failure case under the name most callers test for; Failure is its only form. */
    sealed interface Error : Result<Nothing> { val error: AppError }

    // ── Accessors ─────────────────────────────────────────────────────────────

    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure

    /**
     * Null comes from Failure and also from Success(null) when T is nullable; check isSuccess to
     * tell them apart.
     */
    val value: T?
        get() = when (this) {
            is Success -> value
            is Failure -> null
        }

    fun getOrNull(): T? = value

    fun onSuccess(action: (T) -> Unit): Result<T> = also { if (it is Success) action(it.value) }

    fun onFailure(action: (AppError) -> Unit): Result<T> = also { if (it is Failure) action(it.error) }

    // ── Fold ──────────────────────────────────────────────────────────────────

    /** Callers name the failure handler onFailure or onError; onError defaults to onFailure. */
    fun fold(onSuccess: (T) -> Unit, onFailure: (AppError) -> Unit = {}, onError: (AppError) -> Unit = onFailure) {
        // No else branch is needed because the interface is sealed.
        when (this) {
            is Success -> onSuccess(value)
            is Failure -> onError(error)
        }
    }

    companion object {
        fun Error(error: AppError): Result<Nothing> = Failure(error)
        fun error(error: AppError): Result<Nothing> = Failure(error)
        fun <T> fail(error: AppError): Result<T> = Failure(error)
    }
}
