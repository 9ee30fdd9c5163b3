/*
 * Bundles a clients script entity with its script variables as one value.
 */
package com.zennetec.mobilesky.repository

import app.veldavex.ClientsScriptEntity
import app.veldavex.ScriptVariables

data class ClientsScriptExecutionEvent(
    val clientsScriptEntity: ClientsScriptEntity,
    val scriptVariables: ScriptVariables
)
