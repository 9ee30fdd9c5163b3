package network;

/**
 * Gives the ConnectionManager (AppModule2.provideConnectionManager).
 */
public interface ConnectionManagerProvider extends javax.inject.Provider<ConnectionManager> {
}
