package com.alrirex.android.sdk._internal;

/**
 * The SDK's logging: one logger in use at a time (instance), reached through logger, which always
 * forwards to the one in use.
 */
public final class LogProvider {

    private LogProvider() {
    }

    /** What a logger does: warnings and errors always go out; isLoggable answers for the rest. */
    public abstract static class Base {
        public abstract boolean isLoggable(String tag, int level);

        public abstract void warn(String tag, Throwable t, String fmt, Object... args);

        public abstract void warnMessage(String tag, String fmt, Object... args);

        public abstract void error(String tag, String message, Object... args);
    }

    /** Forwards each message to the logger in use when it is written. */
    public static final class Forwarder {
        public void warn(String tag, String fmt, Object... args) {
            instance.warnMessage(tag, fmt, args);
        }

        public void error(String tag, String fmt, Object... args) {
            instance.error(tag, fmt, args);
        }
    }

    /** The logger in use: logcat only until the SDK starts and installs its service logger. */
    public static Base instance = new AndroidLogger(null);

    public static final Forwarder logger = new Forwarder();

    /** The logcat tag for a part of the SDK. */
    public static String tagFor(String name) {
        return Constants.TAG + "." + name;
    }
}
