package network;

/**
 * The client scripts reach the network through (AppModule2: ScriptBridge, provideNetworkClient). No caller reads a member of it yet.
 */
public interface NetworkClient {
}
