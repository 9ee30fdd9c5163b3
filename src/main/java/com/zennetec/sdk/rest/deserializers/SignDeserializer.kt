/*
 * Resolves a sign's class from its type field through Sign.classOf and then has the context read
 * the object as that class.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.general.signature.Sign
import com.zennetec.sdk.rest.models.general.signature.SignType
import java.lang.reflect.Type

/**
 * Reads a sign as the class that its "Type" names.
 */
class SignDeserializer : JsonDeserializer<Sign> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Sign? {
        if (!json.isJsonObject) return null
        // A missing type field reads as null here, and that null still reaches Sign.classOf.
        val type: SignType? = context.deserialize(json.asJsonObject[Sign.TYPE_KEY], SignType::class.java)
        return context.deserialize(json, Sign.classOf(type))
    }
}
