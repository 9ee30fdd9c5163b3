package app.errors

import java.util.concurrent.CancellationException

/**
 * Decides which failures are not shown to the user: a cancelled request is not an error
 * the user needs to see (it is still logged by the caller).
 */
object ErrorFilter {
    fun shouldSuppress(throwable: Throwable): Boolean =
        throwable is AppError.Cancelled || throwable is CancellationException
}
