package scripting;

/**
 * The callbacks scripts registered, shared by a ScriptRunner and its ScriptBridge (AppModule2.provideScriptRunner).
 */
public class ScriptCallbackRegistry {
}
