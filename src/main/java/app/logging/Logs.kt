/*
 * Fans each log message or exception out to every registered ReportingLogger, in list order.
 */
package app.logging

object Logs {

    /**
     * This stays empty until setLoggers runs, so earlier calls are dropped.
     */
    private var loggers: List<ReportingLogger> = listOf()

    @JvmStatic
    fun setLoggers(loggers: List<ReportingLogger>) {
        this.loggers = loggers
    }

    @JvmStatic
    fun log(message: String) {
        loggers.forEach {
            it.log(message)
        }
    }

    @JvmStatic
    fun logException(throwable: Throwable, message: String) {
        loggers.forEach {
            it.logException(throwable, message)
        }
    }
}
