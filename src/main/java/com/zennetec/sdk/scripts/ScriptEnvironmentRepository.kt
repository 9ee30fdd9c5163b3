/*
 * Storage contract for ScriptEntity records and per-environment variable strings, both keyed by
 * environment name. Saves return Completables, reads are synchronous, and lookups may return null.
 */
package com.zennetec.sdk.scripts

import io.reactivex.rxjava3.core.Completable

abstract class ScriptEnvironmentRepository {
    abstract fun saveScripts(scripts: ScriptEntity): Completable
    abstract fun getAllScripts(): List<ScriptEntity>
    abstract fun loadEnvironment(scriptEnvironment: String): ScriptEntity?
    abstract fun getEnvironmentVars(scriptEnvironment: String): String?
    abstract fun saveEnvironment(
        scriptEnvironment: String,
        scriptVars: String
    ): Completable
    abstract fun clear()
}
