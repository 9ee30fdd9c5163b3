package bridge;

import com.google.gson.Gson;
import com.zennetec.sdk.scripts.ScriptEngine;

import network.NetworkClient;
import scripting.ScriptCallbackRegistry;

/**
 * What scripts in the engine reach the network through: requests go out through the NetworkClient, answers come back as JSON to the registered callbacks (AppModule2.provideScriptRunner).
 */
public class ScriptBridge {
    private final ScriptEngine scriptEngine;
    private final NetworkClient networkClient;
    private final Gson gson;
    private final ScriptCallbackRegistry callbackRegistry;

    public ScriptBridge(ScriptEngine scriptEngine, NetworkClient networkClient, Gson gson,
            ScriptCallbackRegistry callbackRegistry) {
        this.scriptEngine = scriptEngine;
        this.networkClient = networkClient;
        this.gson = gson;
        this.callbackRegistry = callbackRegistry;
    }
}
