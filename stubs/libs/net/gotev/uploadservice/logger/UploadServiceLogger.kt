// Stand-in for Android Upload Service (net.gotev:uploadservice), which no registry here serves: the library's log level.
package net.gotev.uploadservice.logger

import android.util.Log

object UploadServiceLogger {
    enum class LogLevel { Debug, Info, Error, Off }

    private var level = LogLevel.Off

    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        this.level = level
    }

    @JvmStatic
    fun error(component: String, uploadId: String, exception: Throwable? = null, message: () -> String) {
        if (level != LogLevel.Off) Log.e("UploadService", "$component - (uploadId: $uploadId) - ${message()}", exception)
    }

    @JvmStatic
    fun debug(component: String, uploadId: String, message: () -> String) {
        if (level == LogLevel.Debug) Log.d("UploadService", "$component - (uploadId: $uploadId) - ${message()}")
    }
}
