/*
 * Logs through android.util.Log and mirrors warnings and errors to an SdkCallbacks sink. Each warn
 * or error method first formats its message with format, writes it to logcat, then calls
 * forwardToSink. forwardToSink drops the message unless a sink is set and the tag is in
 * allowedTags, and it prefixes the tag before handing the message on. isLoggable defers entirely
 * to Log.isLoggable.
 */
package com.alrirex.android.sdk._internal;

import android.util.Log;

import com.alrirex.android.sdk._internal.nativesdk.LogLevel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Set;

public class AndroidLogger extends LogProvider.Base {
    /**
     * Tag whitelist checked by forwardToSink; a tag missing here still reaches logcat but never
     * reaches the sink.
     */
    public static final Set<String> allowedTags = new HashSet<>(Arrays.asList(
            "IAClient",
            "SdkConfig",
            "IACore",
            "IAWire",
            "IAPerf",
            "IASDK",
            "IASensor",
            "IAService",
            "IAStorage",
            "IATest",
            Constants.TAG
    ));

    public SdkCallbacks sink;

    public AndroidLogger(SdkCallbacks sink) {
        this.sink = sink;
    }

    // Only messages with one of the allowed tags are passed on to the sink.
    public final void forwardToSink(LogLevel level, String tag, String message) {
        if (sink != null && allowedTags.contains(tag)) {
            final String finalMessage = tag + ": " + message;
            sink.log(level, finalMessage);
        }
    }

    /**
     * Formats with Locale.US only when arguments are given, so a message with a stray percent sign
     * and no args comes back untouched. A bad format is logged and the raw message is returned
     * instead of throwing.
     */
    public static String format(String message, Object... args) {
        try {
            if (args != null && args.length != 0) message = String.format(Locale.US, message, args);
        } catch (IllegalFormatException e) {
            String tag = LogProvider.tagFor("Logger");
            Log.e(tag, "formatting message failed: " + message);
        }
        return message;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    @Override
    public void warn(String tag, Throwable t, String fmt, Object... args) {
        String message = format(fmt, args);
        Log.w(tag, message, t);
        if (t != null) {
            // The sink gets the stack trace as part of the message.
            message = message + '\n' + Log.getStackTraceString(t);
        }
        forwardToSink(LogLevel.warn, tag, message);
    }

    @Override
    public void warnMessage(String tag, String fmt, Object... args) {
        String message = format(fmt, args);
        Log.w(tag, message);
        forwardToSink(LogLevel.warn, tag, message);
    }

    @Override
    public void error(String tag, String message, Object... args) {
        message = format(message, args);
        Log.e(tag, message);
        forwardToSink(LogLevel.error, tag, message);
    }
}
