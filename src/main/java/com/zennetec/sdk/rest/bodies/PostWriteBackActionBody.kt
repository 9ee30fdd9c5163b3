package com.zennetec.sdk.rest.bodies

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue

/**
 * The body of a write-back action: the form the user submitted (and, for an edit, the values the
 * form started from), the document and action it belongs to, or the parameter data of a
 * parameter screen.
 */
class PostWriteBackActionBody() {

    @SerializedName("DocumentId")
    var documentId: String? = null

    @SerializedName("ActionId")
    var actionId: String? = null

    @SerializedName("SubmittedForm")
    var form: SubmittedForm? = null

    @SerializedName("OriginalSubmittedForm")
    var originalForm: SubmittedForm? = null

    @SerializedName("DestinationSubmittedForm")
    var destinationForm: SubmittedForm? = null

    @SerializedName("Position")
    var position: Int = 0

    @SerializedName("TableName")
    var tableName: String? = null

    @SerializedName("ParameterData")
    var parameterData: ParameterData? = null

    @SerializedName("BatchRequestId")
    var batchRequestId: String? = null

    @SerializedName("ActionResultContext")
    var actionResultContext: JsonElement? = null

    /** A form and the values it started from. */
    constructor(
        documentId: String?,
        params: List<ServerParamValue<*>>?,
        actionId: String?,
        originalParams: List<ServerParamValue<*>>?,
        tableName: String?,
    ) : this() {
        this.documentId = documentId
        this.form = SubmittedForm(params)
        this.actionId = actionId
        this.originalForm = SubmittedForm(originalParams)
        this.tableName = tableName
    }

    /** A form, the values it started from and the params of the document it leads to. */
    constructor(
        documentId: String?,
        params: List<ServerParamValue<*>>?,
        actionId: String?,
        originalParams: List<ServerParamValue<*>>?,
        destinationParams: List<ServerParamValue<*>>?,
        position: Int,
        tableName: String?,
    ) : this(documentId, params, actionId, originalParams, tableName) {
        this.destinationForm = SubmittedForm(destinationParams)
        this.position = position
    }

    /** The values of a parameter screen. */
    constructor(
        documentId: String?,
        params: List<ServerParamValue<*>>?,
        parameterData: ParameterData?,
        actionId: String?,
        tableName: String?,
    ) : this() {
        this.documentId = documentId
        this.form = SubmittedForm(params)
        this.parameterData = parameterData
        this.actionId = actionId
        this.tableName = tableName
    }

    fun getSubmittedForm(): SubmittedForm? = form
}
