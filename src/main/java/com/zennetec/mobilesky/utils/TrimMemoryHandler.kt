/*
 * Logs system trim-memory callbacks for diagnostics. registerTrimListener attaches one shared
 * listener to an activity, and each callback goes to dispatchTrimLevel. That method skips
 * UI_HIDDEN, stores the level as a custom key on the crash logger, writes a debug message
 * explaining the severity group, and records a Throwable whose type is chosen by the level. Each
 * activity that should report must be registered separately.
 */
package com.zennetec.mobilesky.utils

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import javax.inject.Inject
import app.logging.AppLogger
import timber.log.Timber

/**
 * A simple handler that logs trim memory callbacks.
 */
class TrimMemoryHandler @Inject constructor(crashLogger: AppLogger) {
  /**
   * Held as a field so the same listener instance is added to every registered activity.
   */
  private val trimListener: Consumer<Int> =
    Consumer<Int> { level: Int ->
      dispatchTrimLevel(crashLogger, level)
    }

  fun registerTrimListener(activity: AppCompatActivity) {
    activity.addOnTrimMemoryListener(trimListener)
  }

  private fun dispatchTrimLevel(crashLogger: AppLogger, level: Int) {
    // UI_HIDDEN is not reported
    if (level == TRIM_MEMORY_UI_HIDDEN) return

    // The key is overwritten on each callback, so it holds the most recent level.
    crashLogger.setCustomKey("OnTrimMemoryInt", level.toString())

    Timber.d("OnTrimMemory level $level\nmore info in next log and/or decode at https://developer.android.com/reference/android/content/ComponentCallbacks2")
    // The three RUNNING levels and the three background levels get different advice; any other
    // value gets the generic message.
    when (level) {
      TRIM_MEMORY_RUNNING_MODERATE, TRIM_MEMORY_RUNNING_LOW, TRIM_MEMORY_RUNNING_CRITICAL -> {
        Timber.d("Release any memory that your app doesn't need to run.\nThe device is running low on memory while the app is running. The event raised indicates the severity of the memory-related event. If the event is TRIM_MEMORY_RUNNING_CRITICAL, then the system will begin killing background processes.")
      }
      TRIM_MEMORY_BACKGROUND, TRIM_MEMORY_MODERATE, TRIM_MEMORY_COMPLETE -> {
        Timber.d("Release as much memory as the process can.\nThe app is on the LRU list and the system is running low on memory. The event raised indicates where the app sits within the LRU list. If the event is TRIM_MEMORY_COMPLETE, the process will be one of the first to be terminated.")
      }
      else -> {
        Timber.d("Release any non-critical data structures.\nThe app received an unrecognized memory level value from the system. Treat this as a generic low-memory message.")
      }
    }

    // The Throwables are created but not thrown, only to give each known level its own type in
    // crash reports; every unrecognised level shares UnknownTrimSignal.
    crashLogger.recordException(
      when (level) {
        TRIM_MEMORY_RUNNING_MODERATE -> TrimAt5Signal()
        TRIM_MEMORY_RUNNING_LOW -> TrimAt10Signal()
        TRIM_MEMORY_RUNNING_CRITICAL -> TrimAt15Signal()
        TRIM_MEMORY_BACKGROUND -> TrimAt40Signal()
        TRIM_MEMORY_MODERATE -> TrimAt60Signal()
        TRIM_MEMORY_COMPLETE -> TrimAt80Signal()
        else -> UnknownTrimSignal()
      }
    )
  }

  /**
   * Marker types with no message or cause; only the class name carries information.
   */
  class UnknownTrimSignal : Throwable()

  class TrimAt5Signal : Throwable()

  class TrimAt10Signal : Throwable()

  class TrimAt15Signal : Throwable()

  class TrimAt40Signal : Throwable()

  class TrimAt60Signal : Throwable()

  class TrimAt80Signal : Throwable()
}
