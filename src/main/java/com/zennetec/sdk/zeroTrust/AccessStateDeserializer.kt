/*
 * Turns a JSON object into an AccessState by checking which key it has. The input must be a JSON
 * object, or asJsonObject throws.
 */
package com.zennetec.sdk.zeroTrust

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import zerotrust.AccessState
import java.lang.reflect.Type

class AccessStateDeserializer : JsonDeserializer<AccessState> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): AccessState {
        val jsonObject = json.asJsonObject
        // Keys are tested in order, so {"accessHash":"a","sessionAccessFeatureEnabled":true}
        // yields AccessHash. An object with neither key yields Unset, and the flag is false unless
        // its value is exactly true.
        return when {
            // Try to deserialize as AccessHash
            jsonObject.has("accessHash") -> {
                AccessState.AccessHash(
                    accessHash = jsonObject["accessHash"]?.asString.orEmpty()
                )
            }
            // Otherwise deserialize as SessionAccessFeature
            jsonObject.has("sessionAccessFeatureEnabled") -> {
                AccessState.SessionAccessFeature(
                    sessionAccessFeatureEnabled = jsonObject["sessionAccessFeatureEnabled"]?.asBoolean == true
                )
            }
            else -> AccessState.Unset
        }
    }
}
