/*
 * Enumerates the kinds of variable source, and Gson maps each constant to and from the string in
 * its annotation rather than its constant name.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class VariableType {
    @SerializedName("db_field")
    DATABASE_FIELD,

    @SerializedName("gps")
    GPS,

    @SerializedName("user")
    USER,

    @SerializedName("date")
    DATE,

    @SerializedName("constant")
    CONSTANT,

    @SerializedName("offline_mode")
    OFFLINE_MODE,

    @SerializedName("parentContext")
    PARENT_CONTEXT
}
