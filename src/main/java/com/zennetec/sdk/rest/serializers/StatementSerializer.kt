package com.zennetec.sdk.rest.serializers

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement
import java.lang.reflect.Type

/**
 * Writes a policy statement with the fields of its own class, so that it reads back as the same type.
 */
class StatementSerializer : JsonSerializer<Statement> {
    override fun serialize(src: Statement, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        // A plain statement is this serializer's own type; writing it through the context would
        // come back here.
        if (src.javaClass == Statement::class.java) plainGson.toJsonTree(src) else context.serialize(src, src.javaClass)

    private companion object {
        val plainGson = Gson()
    }
}
