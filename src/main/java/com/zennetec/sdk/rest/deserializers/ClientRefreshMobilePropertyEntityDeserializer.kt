package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.properties.obreLia.ClientRefreshMobilePropertyEntity
import java.lang.reflect.Type

/**
 * Custom deserializer for [ClientRefreshMobilePropertyEntity].
 *
 * Falls back to an entity with null values when the JSON cannot be parsed.
 */
class ClientRefreshMobilePropertyEntityDeserializer :
    JsonDeserializer<ClientRefreshMobilePropertyEntity> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ClientRefreshMobilePropertyEntity {
        // A fresh Gson bypasses this deserializer, so it does not recurse into itself.
        return try {
            Gson().fromJson(json, ClientRefreshMobilePropertyEntity::class.java)
        } catch (e: Exception) {
            ClientRefreshMobilePropertyEntity(null, null, null)
        }
    }
}
