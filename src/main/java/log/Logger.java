/*
 * Logger that forwards messages to a ChartVisualization delegate only while enabled, which starts
 * out false. getInstance lazily builds a shared instance with the default delegate, while the
 * public constructor makes separate ones. The formatted variants build their string with
 * Locale.ENGLISH, and only after the enabled check.
 */
package log;

import java.util.Locale;

public class Logger {
    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built Logger
     * to other threads.
     */
    private static volatile Logger instance;
    private final ChartVisualization delegate;
    private boolean enabled = false;

    public Logger(ChartVisualization delegate) {
        // A null delegate falls back to ChartVisualization.createDefault, so delegate is never
        // null.
        this.delegate = delegate != null ? delegate : ChartVisualization.createDefault();
    }

    private Logger() {
        this.delegate = ChartVisualization.createDefault();
    }

    public static Logger getInstance() {
        if (instance == null) {
            synchronized (Logger.class) {
                if (instance == null) {
                    instance = new Logger();
                }
            }
        }
        return instance;
    }

    public void verbose(String message) {
        if (enabled) {
            delegate.verbose(message);
        }
    }

    public void verboseFormatted(String format, Object... args) {
        if (enabled) {
            // Locale.ENGLISH keeps numbers in a fixed format regardless of device locale, e.g. 1.5
            // rather than 1,5.
            delegate.verbose(String.format(Locale.ENGLISH, format, args));
        }
    }

    public void debug(String message) {
        if (enabled) {
            delegate.debug(message);
        }
    }

    public void debugFormatted(String format, Object... args) {
        if (enabled) {
            delegate.debug(String.format(Locale.ENGLISH, format, args));
        }

    }

    public void info(String message) {
        if (enabled) {
            delegate.info(message);
        }
    }

    public void infoFormatted(String format, Object... args) {
        if (enabled) {
            delegate.info(String.format(Locale.ENGLISH, format, args));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void error(String message) {
        if (enabled) {
            delegate.error(message);
        }
    }

    public void errorFormatted(String format, Object... args) {
        if (enabled) {
            delegate.error(String.format(Locale.ENGLISH, format, args));
        }
    }
}
