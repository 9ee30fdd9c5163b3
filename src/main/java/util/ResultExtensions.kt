package util

/** A successful [Result] that carries no value. */
fun Result.Companion.successUnit(): Result<Unit> = success(Unit)

/** This value as a successful [Result]. */
fun <T> T.toSuccess(): Result<T> = Result.success(this)
