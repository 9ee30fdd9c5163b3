package com.zennetec.sdk;

/**
 * The cache of instance data one session holds (ServiceNowSession.getSessionCache). No caller
 * reads a member of it, so it holds nothing.
 */
public class SessionCacheStore implements SessionCache {
}
