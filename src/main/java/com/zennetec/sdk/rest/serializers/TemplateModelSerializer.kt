package com.zennetec.sdk.rest.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import java.lang.reflect.Type

/**
 * Writes a template with the fields of its own class, so that it reads back as the same type.
 */
class TemplateModelSerializer : JsonSerializer<TemplateModel> {
    override fun serialize(src: TemplateModel, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        context.serialize(src, src.javaClass)
}
