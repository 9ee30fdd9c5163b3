package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

/**
 * Several REST requests sent as one. With [enforceOrder] the server runs them in list order.
 */
data class BatchRequestBody(
    @SerializedName("batch_request_id")
    val batchRequestId: String,
    @SerializedName("enforce_order")
    val enforceOrder: Boolean,
    @SerializedName("rest_requests")
    val restRequests: List<BatchRequestElement>,
)
