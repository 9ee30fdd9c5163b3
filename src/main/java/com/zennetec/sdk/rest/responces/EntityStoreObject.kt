/*
 * Holds one entity record from JSON: a type tag plus its value, kept as a raw, undecoded
 * JsonElement.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class EntityStoreObject(
    @SerializedName("Type")
    val type: EntityType? = EntityType.UNKNOWN,
    @SerializedName("Value") val value: JsonElement?
)
