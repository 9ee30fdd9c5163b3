package com.zennetec.sdk.rest.bodies

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The context a request runs in: a record (table name and record id, type "RECORD") or the
 * global context (type "GLOBAL", no record).
 */
@Parcelize
data class ContextRecord(
    @SerializedName("RecordId")
    val recordId: String?,
    @SerializedName("TableName")
    val tableName: String?,
    @SerializedName("ContextType")
    val contextType: String?,
) : Parcelable
