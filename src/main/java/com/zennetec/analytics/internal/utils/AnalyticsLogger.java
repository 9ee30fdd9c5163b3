package com.zennetec.analytics.internal.utils;

import com.zennetec.analytics.constants.ConstantStrings;
import android.os.Handler;
import android.util.Log;

import com.zennetec.analytics.ExternalLogger;
import com.zennetec.analytics.SNAnalytics;
import com.zennetec.analytics.SNAnalyticsJavascriptInterface;
import com.zennetec.analytics.internal.layers.network.configs.NetworkConfigs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logging utility methods on top of {@link Log}.
 *
 */
public final class AnalyticsLogger {
  public static final int LEVEL_TRACE = 0;
  public static final int LEVEL_DEBUG = 1;
  public static final int LEVEL_INFO = 2;
  public static final int LEVEL_WARN = 3;
  public static final int LEVEL_ERROR = 4;
  public static final String EMPTY = "";
  private static DateFormat dateFormat = new SimpleDateFormat(ConstantStrings.decodeString(""));
  private static ExternalLogger externalLogger = null;
  private static Handler logHandler = null;
  private static final int MAX_READ_MILLIS = 1000;
  static void info(String description) {
    Log.i(EMPTY, description);
  }

  private static boolean fileLoggingEnabled = false;
  private static long fileBytesWritten;

  private static void emitLog(String description, Exception e, int level, boolean isWarning, long date, String currThread) {
    writeLog(description, e, level, isWarning, date, currThread);
  }

  public static int getLogLevel() {
    return SNAnalytics.getLogLevel();
  }

  public static void setLogLevel(int logLevel) {
    SNAnalytics.setLogLevel(logLevel);
  }

  /**
   * Log with a debug level, applying string formatting to args
   *
   * @param description tag or description of the log
   * @param object      text to log
   * @param args        args to format the string
   *
   */
  public static void debugFormat(String description, String object, Object... args) {
    logFormatted(LEVEL_DEBUG, String.format(SNAnalyticsJavascriptInterface.decode(""), description, object), args);
  }

  /**
   * Use an external logger and callback
   *
   * @param externalLogger callback to log to an external console
   */
  public static void setExternalLogger(ExternalLogger externalLogger) {
    AnalyticsLogger.externalLogger = externalLogger;
  }

  /**
   * Copy Logcat output to the log file until the size limit is reached, the read time is exceeded
   * or the marker line written at the start is read back.
   */
  private static void captureLogcat() throws Exception {
    Process process = Runtime.getRuntime().exec(SNAnalyticsJavascriptInterface.decode(""));
    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
    String cachedLog = String.format(ConstantStrings.decodeString(""), new Date().toString());
    Log.d(EMPTY, cachedLog);
    long startTime = Clock.now();
    FileOutputStream fileOutputStream = null;

    String line;

    fileBytesWritten = 0;
    try {
      while (Clock.now() - startTime <= MAX_READ_MILLIS && (line = bufferedReader.readLine()) != null) {
        if (line.contains(cachedLog)) {
          break;
        }
        if (fileOutputStream == null) {
          File logFile = SNAnalytics.getCurrInstanceContext().getStore().resolveFile(SNAnalyticsJavascriptInterface.decode(""));

          if (logFile.exists()) {
            fileBytesWritten = logFile.length();
          }

          fileOutputStream = new FileOutputStream(logFile, true);
          if (!writeToFile(fileOutputStream, ConstantStrings.decodeString(""))) {
            break;
          }
        }
        if (!writeToFile(fileOutputStream, line)) {
          break;
        }
      }
    } finally {
      if (fileOutputStream != null) {
        fileOutputStream.close();
      }
      bufferedReader.close();
      process.destroy();
    }
  }

  /**
   * Log with the provided level and text
   *
   * @param logLevel log level
   * @param description     text to log
   */
  public static void log(int logLevel, String description) {
    logInternal(description, null, logLevel, false);
  }

  private static void writeLog(String description, Exception exception, int logLevel, boolean exceptionLog, long millis, String currThread) {
    try {
      String stackTrace;
      if (description == null) {
        description = EMPTY;
      }
      if (exception != null) {
        stackTrace = Log.getStackTraceString(exception);
        description = String.format(SNAnalyticsJavascriptInterface.decode(""), description, stackTrace);
      }

      description = String.format(Locale.US, ConstantStrings.decodeString(""), dateFormat.format(new Date(millis)), currThread, description);

      // Execute callback with log
      ExternalLogger currExternalLogger = externalLogger;
      if (currExternalLogger != null) {
        currExternalLogger.log(logLevel, description);
      }

      // Log to Logcat, as a warning when requested or at WARN level and above
      if (exceptionLog || logLevel >= LEVEL_WARN) {
        Log.w(EMPTY, description);
      } else {
        Log.d(EMPTY, description);
      }

      if (fileLoggingEnabled) {
        SNAnalytics.getCurrInstanceContext().getStore().appendLog(description);
      }
    } catch (Exception e) {
      // Fall back to Logcat if logging fails
      String exceptionMessage;
      try {
        exceptionMessage = Log.getStackTraceString(e);
      } catch (Exception _e) {
        exceptionMessage = SNAnalyticsJavascriptInterface.decode("");
      }
      Log.e(EMPTY, String.format(ConstantStrings.decodeString(""), exceptionMessage, description));
    }
  }

  /**
   * Log with the provided level and text formatted with args
   *
   * @param logLevel log level
   * @param description     text to format for log
   * @param args         format args
   */
  public static void logFormatted(int logLevel, String description, Object... args) {
    if (!isLoggable(logLevel)) {
      return;
    }
    description = String.format(description, args);
    logInternal(description, null, logLevel, false);
  }

  /**
   * Log text to Logcat with the WARN marker
   *
   * @param logLevel log level
   * @param description     text to log
   */
  public static void logAsWarning(int logLevel, String description) {
    logInternal(description, null, logLevel, true);
  }

  /**
   * Enable or disable file logging
   *
   * @param enabled enable file logging
   */
  public static void setFileLogging(boolean enabled) {
    fileLoggingEnabled = enabled;
  }

  /**
   * Log with a warn level, applying string formatting to args
   *
   * @param description tag or description of the log
   * @param object      text to log
   * @param args        args to format the string
   *
   */
  public static void warnFormat(String description, String object, Object... args) {
    logFormatted(LEVEL_WARN, String.format(ConstantStrings.decodeString(""), description, object), args);
  }

  private static boolean writeToFile(FileOutputStream fileOutputStream, String log) throws Exception {
    byte[] b = StringUtils2.toBytes(String.format(SNAnalyticsJavascriptInterface.decode(""), log));
    fileBytesWritten += b.length;
    if (fileBytesWritten >= 1048576L) {
      return false;
    } else {
      fileOutputStream.write(b);
      return true;
    }
  }

  /**
   * Log with a info level, applying string formatting to args
   *
   * @param description tag or description of the log
   * @param object      text to log
   * @param args        args to format the string
   *
   */
  public static void infoFormat(String description, String object, Object... args) {
    logFormatted(LEVEL_INFO, String.format(SNAnalyticsJavascriptInterface.decode(""), description, object), args);
  }

  /**
   * Determines if a certain logLevel is loggable
   * @param logLevel loglevel to check
   * @return true if the logLevel is greater or equal to the library log level
   */
  public static boolean isLoggable(int logLevel) {
    try {
      if (logLevel < getLogLevel()) {
        return false;
      }

      // Only a sample of trace logs passes when trace sampling is configured
      return !(logLevel == LEVEL_TRACE) || !(NetworkConfigs.getInstance().getDataLevels().contains(DataLevel.TRACE_SAMPLING)) || ((Clock.now() % 1000) < 200);
    } catch (Exception e) {
      Log.e(EMPTY, String.format(SNAnalyticsJavascriptInterface.decode(""), Log.getStackTraceString(e)));
      return true;
    }
  }

  /**
   * Captures Logcat into the internal device storage when enabled by the configuration
   */
  static void startLogcatCapture() {
    if (!NetworkConfigs.getInstance().getDataLevels().contains(DataLevel.LOGCAT_CAPTURE)) {
      return;
    }
    try {
      captureLogcat();
    } catch (Exception e) {
      AnalyticsLogger2.logError(e, ConstantStrings.decodeString(""));
    }
  }

  private static void logInternal(String description, Exception exception, int logLevel, boolean exceptionLog) {
    if (!isLoggable(logLevel)) {
      return;
    }
    long millis = System.currentTimeMillis();

    Thread currThread = Thread.currentThread();
    String currThreadName = String.format(ConstantStrings.decodeString(""), currThread.getName(), currThread.getId());

    Handler currHandler = logHandler;

    if (currHandler == null) {
      writeLog(description, exception, logLevel, exceptionLog, millis, currThreadName);
    } else {
      // Log on the handler's thread when one is set
      currHandler.post(() -> emitLog(description, exception, logLevel, exceptionLog, millis, currThreadName));
    }
  }

  public static void setLogHandler(Handler h) {
    logHandler = h;
  }
}
