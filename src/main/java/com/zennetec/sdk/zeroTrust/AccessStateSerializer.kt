/*
 * Writes each AccessState variant by handing it back to the Gson context. The two data variants
 * must serialize to JSON objects, while Unset may produce any element.
 */
package com.zennetec.sdk.zeroTrust

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import zerotrust.AccessState
import java.lang.reflect.Type

class AccessStateSerializer : JsonSerializer<AccessState> {
    override fun serialize(
        src: AccessState,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when must cover every variant, so a new variant needs a branch here.
        return when (src) {
            is AccessState.AccessHash ->
                context.serialize(src).asJsonObject

            is AccessState.SessionAccessFeature ->
                context.serialize(src).asJsonObject

            is AccessState.Unset ->
                context.serialize(src)
        }
    }
}
