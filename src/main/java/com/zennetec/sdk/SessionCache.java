package com.zennetec.sdk;

/**
 * The session's cache of instance data (AppModule.provideSessionCache, from EnvironmentManager.getSessionCache). No caller reads a member of it yet.
 */
public interface SessionCache {
}
