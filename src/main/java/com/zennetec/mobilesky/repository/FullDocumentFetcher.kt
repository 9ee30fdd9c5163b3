/*
 * Fetches a full document for a table and record through the current REST client as a Single,
 * turning a missing argument or a missing client into an error Single instead of throwing.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single

class FullDocumentFetcher @Inject constructor(
    private val serviceNow: EnvironmentManager
) {
    fun fetchFullDocument(
        tableName: String?, recordId: String?
    ): Single<FullDocumentNetworkModel> {
        return if (tableName != null && recordId != null) {
            // The client is looked up when fetchFullDocument is called, not on subscription.
            val client = serviceNow.getCurrentSync()
            if (client != null) {
                // Only errors from the network call are logged; the two error Singles built here
                // are not.
                client.getFullDocument(
                    tableName, recordId
                ).doOnError(ThrowableLogger)
            } else {
                Single.error(Throwable("Unable to get rest client"))
            }
        } else {
            Single.error(Throwable("Invalid table name or record id"))
        }
    }
}
