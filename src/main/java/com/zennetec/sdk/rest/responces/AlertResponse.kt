package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.general.UrlModel
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.DestinationDocumentModel
import com.zennetec.sdk.rest.models.general.Redirection

/**
 * What the server answers to an action or a form: the alerts to show, and what to refresh or
 * open next. Field names mirror the server JSON keys.
 */
class AlertResponse @JvmOverloads constructor(
    @SerializedName("Alerts")
    val alerts: List<AlertModel>? = null,
    @SerializedName("Document")
    var document: FullDocumentNetworkModel? = null,
    @SerializedName("RefreshedItem")
    val refreshedItem: RefreshedItem? = null,
) {
    /** A response that only carries a refreshed document. */
    constructor(document: FullDocumentNetworkModel?) : this(null, document, null)

    @SerializedName("Redirection")
    val redirection: Redirection? = null

    @SerializedName("DestinationDocument")
    val destinationDocumentModel: DestinationDocumentModel? = null

    @SerializedName("DismissScreen")
    private val dismissScreen: Boolean? = null

    @SerializedName("PersistAlerts")
    private val persistAlerts: Boolean? = null

    @SerializedName("RefreshMessage")
    val refreshMessage: String? = null

    @SerializedName("UpdateMessage")
    val updateMessage: String? = null

    @SerializedName("Attachments")
    val attachments: Map<String, AttachmentResponse>? = null

    @SerializedName("TriggerOfflineCacheDownload")
    private val triggerOfflineCacheDownload: Boolean? = null

    fun isDismissScreen(): Boolean = dismissScreen ?: false

    fun shouldPersistAlerts(): Boolean = persistAlerts ?: false

    fun getTriggerOfflineCacheDownload(): Boolean = triggerOfflineCacheDownload ?: false

    /** Successful unless one of the alerts is an error. */
    fun isSuccessful(): Boolean = alerts.orEmpty().none { it.type == AlertModel.AlertType.error }

    /** Replaces the document with the one fetched after the action. */
    fun updateDocument(document: FullDocumentNetworkModel?) {
        this.document = document
    }

    /**
     * Where the attachments of one parameter action input go: upload URLs keyed by input id.
     */
    data class AttachmentResponse(
        @SerializedName("ParameterActionAttachmentUrls")
        val parameterActionAttachmentUrls: Map<String, List<String>>? = null,
        /** Where the files of the attachment input go. */
        @SerializedName("AttachmentUploadUrl")
        val attachmentUploadUrl: UrlModel? = null,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertResponse) return false
        return alerts == other.alerts && document == other.document && refreshedItem == other.refreshedItem &&
            redirection == other.redirection && refreshMessage == other.refreshMessage
    }

    override fun hashCode(): Int {
        var result = alerts?.hashCode() ?: 0
        result = 31 * result + (document?.hashCode() ?: 0)
        result = 31 * result + (refreshedItem?.hashCode() ?: 0)
        return result
    }
}
