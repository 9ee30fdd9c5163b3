package com.zennetec.sdk.offline

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel

/**
 * The parts of an offline sync payload that are kept aside while the payload is read and applied
 * once reading has finished.
 */
object OfflinePayload {

    /**
     * What one pass over a payload collected: the result token, cache times, scripts, attachments
     * to download, and the keys of the entities that failed to sync or are still pending.
     */
    class TemporaryPayloadData {
        var token: String? = null
        var expirationDate: Long = 0L
        var endTime: Long? = null
        var lastSyncTime: Long? = null
        var scripts: List<String>? = null
        var attachments: List<AttachmentActivityModel>? = null
        val failedIds: MutableSet<String> = HashSet()
        val pendingIds: MutableSet<String> = HashSet()
    }
}
