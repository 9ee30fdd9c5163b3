package com.zennetec.sdk

/**
 * The content the session loaded from its instance. The session hands it out through
 * EnvironmentManager.getContentRepository; no caller reads anything from it yet.
 */
interface ContentRepository
