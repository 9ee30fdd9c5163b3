package network;

/**
 * Manages the app's connections (AppModule2.provideConnectionManager). No caller reads a member of it yet.
 */
public interface ConnectionManager {
}
