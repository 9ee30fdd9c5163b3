/*
 * Wraps transaction ids, serialized under TransactionIds; the list itself stays private.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class TransactionInformationRequest (
    @SerializedName("TransactionIds")
    private val transactionIds : List<String>,
)
