package results

/**
 * Wraps [value] as a successful [Result].
 */
fun <T> successResult(value: T): Result<T> = Result.success(value)
