/*
 * Logging interface with a default Logcat implementation, exposed to Java as a static field.
 */
package ui.utils

import android.util.Log

public interface Logger {
    companion object LoggerCompanion {
        @JvmField
        val LOGCAT: Logger = object : Logger {
            override fun log(priority: Int, tag: String, msg: String, t: Throwable?) {
                Log.println(priority, tag, msg)
                if (t != null) {
                    // A throwable is written as a second Logcat entry with the same priority and
                    // tag, holding the stack trace text.
                    val tString = Log.getStackTraceString(t)
                    Log.println(priority, tag, tString)
                }
            }
        }
    }

    fun log(priority: Int, tag: String, msg: String, t: Throwable? = null)
}
