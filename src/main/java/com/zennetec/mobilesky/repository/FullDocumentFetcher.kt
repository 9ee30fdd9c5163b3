package com.zennetec.mobilesky.repository

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import javax.inject.Inject
import qw.x_2

class FullDocumentFetcher @Inject constructor(
    private val serviceNow: EnvironmentManager
) {
    fun fetchFullDocument(
        tableName: String?, recordId: String?
    ): x_2<FullDocumentNetworkModel> {
        return if (tableName != null && recordId != null) {
            val client = serviceNow.getCurrentSync()
            if (client != null) {
                client.getFullDocument(
                    tableName, recordId
                ).p(ThrowableLogger)
            } else {
                x_2.t(Throwable("Unable to get rest client"))
            }
        } else {
            x_2.t(Throwable("Invalid table name or record id"))
        }
    }
}
