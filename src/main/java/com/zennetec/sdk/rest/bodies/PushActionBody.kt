/*
 * Gson request body that combines optional push properties, a document ID and a ContextRecord,
 * which is serialized under the key "Context".
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class PushActionBody(
    @SerializedName("PushProperties")
    val pushProperties: PushProperties? = null,
    @SerializedName("DocumentId")
    val documentId: String? = null,
    @SerializedName("Context")
    val contextRecord: ContextRecord? = null,
)
