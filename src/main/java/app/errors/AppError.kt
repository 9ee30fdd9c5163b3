package app.errors

/**
 * Typed sealed error hierarchy.
 */
sealed class AppError : Throwable() {
    /** An unknown or unexpected error. */
    object Unknown : AppError()

    /** The request was cancelled. */
    object Cancelled : AppError()
}
