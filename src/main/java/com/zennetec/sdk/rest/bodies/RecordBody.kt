/*
 * Request body that names a record by its table name and record ID.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

data class RecordBody(
    @SerializedName("Table")
    val tableName: String,
    @SerializedName("RecordId")
    val recordId: String,
)
