package com.zennetec.sdk;

/**
 * Keeps the signed-in session alive (AppModule.provideSessionKeepAlive, from EnvironmentManager.getSessionKeepAlive). No caller reads a member of it yet.
 */
public interface SessionKeepAlive {
}
