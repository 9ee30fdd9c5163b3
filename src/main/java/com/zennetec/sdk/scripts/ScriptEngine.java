package com.zennetec.sdk.scripts;

/**
 * The engine the session's scripts run in (AppModule2.provideScriptRunner). No caller reads a member of it yet.
 */
public interface ScriptEngine {
}
