/*
 * Wraps the single Gson-parsed "result" field of a custom map token reply, and compares instances
 * by that one nullable field alone.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

import com.google.gson.annotations.SerializedName

data class CustomMapTokenResponse(
    @SerializedName("result")
    val result: CustomMapBundleUrl?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CustomMapTokenResponse

        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        // A null result hashes to 0, so any two replies without a result are equal and share a
        // hash.
        return result?.hashCode() ?: 0
    }
}
