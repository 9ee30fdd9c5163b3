/*
 * Consumes a UI rules result and, when running is enabled, turns each client script entity it
 * carries into an execution event appended to a shared list. Each event carries the changed
 * input's name, empty when null, and that input's current value read back from the repository. The
 * caller owns the list and publishes the queued events once its rules run ends.
 */
package com.zennetec.mobilesky.repository

import app.veldavex.ScriptVariables

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rules.UIRulesParameterScreenResult

import io.reactivex.rxjava3.functions.Consumer

import java.util.concurrent.CopyOnWriteArrayList

class ClientScriptResultHandler(
    private val runVeldaVex: Boolean,
    private val inputName: String?,
    private val repo: ParameterScreenRepository,
    private val documentKey: DocumentKey,
    private val veldaVexToExecute: CopyOnWriteArrayList<ClientsScriptExecutionEvent>
) : Consumer<UIRulesParameterScreenResult> {
    override fun accept(uiRulesParameterScreenResult: UIRulesParameterScreenResult) {
        if(runVeldaVex){
            val scriptList = uiRulesParameterScreenResult.clientsScriptEntities?.map {
                ClientsScriptExecutionEvent(
                    clientsScriptEntity = it,
                    ScriptVariables(
                        inputName ?: "",
                        newValue = repo.getInputValueByName(documentKey, inputName)
                    )
                )
            }

            // A null entity list adds nothing, and an empty one adds no events.
            scriptList?.let {
                veldaVexToExecute.addAll(it)
            }
        }

    }
}
