/*
 * Holds everything a script run needs: the engine, the bridge with its handler and config, the
 * script loader, the looper and the callback registry. All of these are handed in at construction
 * and kept in final fields, so one runner stays tied to the same set of collaborators for its
 * whole life.
 */
package scripting;

import android.os.Looper;

import bridge.BridgeConfig;
import bridge.BridgeHandler;
import bridge.ScriptBridge;
import com.zennetec.sdk.scripts.ScriptEngine;
import com.zennetec.sdk.scripts.ScriptLoader;

/**
 * Runs the session's scripts in the engine, on the looper given, with the bridge and callbacks it shares with them (AppModule2.provideScriptRunner).
 */
public class ScriptRunner {
    private final ScriptEngine scriptEngine;
    private final ScriptBridge scriptBridge;
    private final BridgeHandler bridgeHandler;
    private final ScriptLoader scriptLoader;
    private final BridgeConfig bridgeConfig;
    /**
     * The looper stays fixed once set, so work tied to it cannot move to another thread later.
     */
    private final Looper looper;
    private final ScriptCallbackRegistry callbackRegistry;

    /**
     * Each argument is stored as given, with no null checks or copies; a null passed in stays null
     * in its field.
     */
    public ScriptRunner(ScriptEngine scriptEngine, ScriptBridge scriptBridge, BridgeHandler bridgeHandler,
            ScriptLoader scriptLoader, BridgeConfig bridgeConfig, Looper looper,
            ScriptCallbackRegistry callbackRegistry) {
        this.scriptEngine = scriptEngine;
        this.scriptBridge = scriptBridge;
        this.bridgeHandler = bridgeHandler;
        this.scriptLoader = scriptLoader;
        this.bridgeConfig = bridgeConfig;
        this.looper = looper;
        this.callbackRegistry = callbackRegistry;
    }
}
