/*
 * Holds the outcome of a document refresh: an optional message, refreshed item and full document,
 * all defaulting to null. equals and hashCode use all three fields, while toString shows only the
 * message, or an empty string when there is none.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem

data class DocumentRefreshResult(
    val message: String? = null,
    val refreshedItem: RefreshedItem? = null,
    val document: FullDocumentNetworkModel? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentRefreshResult) return false

        if (message != other.message) return false
        if (refreshedItem != other.refreshedItem) return false
        if (document != other.document) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a result with all fields null hashes to 0.
        var result = message?.hashCode() ?: 0
        result = 31 * result + (refreshedItem?.hashCode() ?: 0)
        result = 31 * result + (document?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return message ?: ""
    }
}
