/*
 * A script failure carrying a rule error and an optional document update. Its message is the
 * error's message, or null when there is no error.
 */
package com.zennetec.sdk.scripts

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

data class UIRulesScriptExecutionException @JvmOverloads constructor(
    val scriptResultError: UIRulesScriptResultError?,
    val dataToUpdate : FullDocumentNetworkModel? = null
): ScriptExecutionException(scriptResultError?.message)
