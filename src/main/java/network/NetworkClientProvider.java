package network;

/**
 * Gives the session's NetworkClient (AppModule2.provideNetworkClient).
 */
public interface NetworkClientProvider extends javax.inject.Provider<NetworkClient> {
}
