@file:JvmName("ReportingExtensions")

package reporting

import app.logging.Logs

/**
 * Reports this caught exception with a message to every registered reporting logger.
 */
fun Throwable.logException(message: String) = Logs.logException(this, message)
