/*
 * Pairs an optional full document model with an optional raw JSON context element.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

data class UniversalLinkDocumentResponse(val fullDocumentNetworkModel : FullDocumentNetworkModel?, val context: JsonElement?)
