/*
 * Bundles a document model with an optional async batch request, script entities and batch delay,
 * each of which defaults to null.
 */
package com.zennetec.sdk.rules

import app.veldavex.ClientsScriptEntity
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

data class UIRulesParameterScreenResult(
    val fullDocumentNetworkModel: FullDocumentNetworkModel,
    val asyncBatchRequest: JsonElement? = null,
    val clientsScriptEntities: List<ClientsScriptEntity>? = null,
    val batchDelay: Long? = null

)
