package logging;

/**
 * Logs the opening of the session databases (AppModule2.createOfflineDatabase).
 */
public interface DatabaseLogger {
    /** The database of the session key is being opened. */
    void onOpen(String sessionKey);
}
