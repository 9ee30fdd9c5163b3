package crashreporting

import app.logging.Logs

/** Reports a caught throwable to the registered reporting loggers as a non-fatal error. */
fun reportNonFatal(throwable: Throwable) = Logs.logException(throwable, throwable.message.orEmpty())
