package bridge;

/**
 * Handles the calls scripts make through the bridge (AppModule2.provideScriptRunner). No caller reads a member of it yet.
 */
public interface BridgeHandler {
}
