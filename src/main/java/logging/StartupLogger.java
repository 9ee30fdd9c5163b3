package logging;

/**
 * Logs the start of the session's offline manager (AppModule2.provideOfflineManager).
 */
public interface StartupLogger {
    /** The offline manager is starting. */
    void onStart();
}
