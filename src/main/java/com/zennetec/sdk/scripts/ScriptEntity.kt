/*
 * One stored row: environment name, version, combined script text and variables JSON text.
 */
package com.zennetec.sdk.scripts

data class ScriptEntity(
    val scriptEnvironment: String,
    val version: String?,
    val script: String,
    val scriptVariables: String?,
)
