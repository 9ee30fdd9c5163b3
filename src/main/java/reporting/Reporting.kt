@file:JvmName("Reporting")

package reporting

import app.logging.Logs

/**
 * Reports a caught exception with a message to every registered reporting logger.
 */
fun logException(throwable: Throwable, message: String) = Logs.logException(throwable, message)
