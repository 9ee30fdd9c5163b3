/*
 * Reads "RecordId" from a JSON context element as a string.
 */
package com.zennetec.sdk.rest.models

import com.google.gson.JsonElement
import com.zennetec.sdk.utils.JsonUtils

fun JsonElement.getRecordIdFromContext(): String {
    // Non-object elements and null lookups both give an empty string.
    return if (!this.isJsonObject) {
        ""
    } else JsonUtils.getString(this.asJsonObject, "RecordId") ?: ""
}
