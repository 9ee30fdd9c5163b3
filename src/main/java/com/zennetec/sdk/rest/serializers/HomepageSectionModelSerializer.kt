/*
 * Gson serializer for section models that drops sections of unknown type and hands every other
 * section back to the serialization context.
 */
package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionType
import java.lang.reflect.Type

class HomepageSectionModelSerializer: JsonSerializer<AlpSectionModel> {

    /**
     * An UNKNOWN section produces no element; any other type goes on to the context.
     */
    override fun serialize(src: AlpSectionModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? = if(src.type == AlpSectionType.UNKNOWN) {
        null
    } else {
        context.serialize(src, src.type.javaClass)
    }

}
