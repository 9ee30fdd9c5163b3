package util

/** A successful [Result] that carries no value. */
fun Result.Companion.successUnit(): Result<Unit> = success(Unit)
