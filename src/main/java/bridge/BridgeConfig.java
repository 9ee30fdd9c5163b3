package bridge;

/**
 * The configuration of the script bridge a ScriptRunner uses (AppModule2.provideScriptRunner). No caller reads a member of it yet.
 */
public interface BridgeConfig {
}
