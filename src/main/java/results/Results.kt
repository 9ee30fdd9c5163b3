package results

/**
 * Wraps [value] as a successful [Result].
 */
fun <T> successResult(value: T): Result<T> = Result.success(value)

/**
 * A successful [Result] that carries no value.
 */
fun Result.Companion.unitSuccess(): Result<Unit> = Result.success(Unit)

/**
 * Wraps [throwable] as a failed [Result].
 */
fun <T> failureResult(throwable: Throwable): Result<T> = Result.failure(throwable)

/**
 * A failed [Result] of a step that carries no value.
 */
fun unitFailure(throwable: Throwable): Result<Unit> = Result.failure(throwable)
