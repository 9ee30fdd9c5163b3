/*
 * Declares a logging contract with ten levels, each keyed by a tag and a message; the error, wtf,
 * fatal, critical and alert levels also take a Throwable to record with the message.
 */
package app.log;

/**
 * Logger interface.
 */
public interface Logger {

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void info(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg, Throwable throwable);

    void wtf(String tag, String msg, Throwable throwable);

    void fatal(String tag, String msg, Throwable throwable);

    void critical(String tag, String msg, Throwable throwable);

    void notice(String tag, String msg);

    void alert(String tag, String msg, Throwable throwable);
}
