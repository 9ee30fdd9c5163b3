package com.zennetec.sdk;

/**
 * The debug settings the SDK asks for; the app binds DebugSettingsImpl to it
 * (AppModule.bindSettings).
 */
public interface DebugSettings {
}
