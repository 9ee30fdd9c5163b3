package app.results

/**
 * Builds the successful result a selection callback hands back to its caller.
 */
object Results {
    fun <T> of(value: T): Result<T> = Result.success(value)
}
