/*
 * Forwards log messages, exceptions and custom keys to an AppLogger, catching
 * IllegalStateException and sending it to Logger.forest rather than to the caller. The session
 * token, release and offline setters all go through setCustomKey under fixed key names, so they
 * share its catch rules. setInstanceName sets the user identifier before the instanceName key.
 */
package com.zennetec.sdk.utils

import app.logging.AppLogger
import app.logging.ReportingLogger
import logging.Logger

/**
 * Wraps an AppLogger so that reporting never throws IllegalStateException to callers; such
 * failures go to Logger.forest instead.
 */
class CrashReporter constructor(private val crashLogger: AppLogger) : ReportingLogger {
    private val instanceNameKey = "instanceName"
    private val sessionContextKey = "sessionContext"
    private val releaseKey = "release"
    private val isOfflineKey = "isOffline"

    override fun logException(throwable: Throwable, message: String) {
        // The message is logged before the exception is recorded; if log throws
        // IllegalStateException, recordException is skipped.
        try { crashLogger.log(message); crashLogger.recordException(throwable) } catch (ex: IllegalStateException) { logFailure(ex) }
    }

    private fun logFailure(ex: IllegalStateException) {
        Logger.forest.e(ex)
    }

    override fun log(message: String) {
        try { crashLogger.log(message) } catch (ex: IllegalStateException) { logFailure(ex) }
    }

    fun setCustomKey(key: String, value: String) {
        try {
            crashLogger.setCustomKey(key, value)
        } catch (ex: IllegalStateException) {
            logFailure(ex)
        } catch (ex: IllegalArgumentException) {
            Logger.forest.e(ex)
        }
    }

    fun setInstanceName(instanceName: String) {
        try { crashLogger.setUserIdentifier(instanceName); setCustomKey(instanceNameKey, instanceName) } catch (ex: IllegalStateException) { logFailure(ex) }
    }

    fun setSessionToken(token: String) {
        setCustomKey(sessionContextKey, token)
    }

    fun setRelease(releaseName: String) {
        setCustomKey(releaseKey, releaseName)
    }

    fun setOffline(isOffline: Boolean) {
        setCustomKey(isOfflineKey, isOffline.toString())
    }
}
