package com.zennetec.sdk.scripts;

/**
 * Loads the scripts a ScriptRunner runs (AppModule2.provideScriptRunner). No caller reads a member of it yet.
 */
public interface ScriptLoader {
}
