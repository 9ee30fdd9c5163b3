package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement
import java.lang.reflect.Type

/**
 * Reads a policy statement with the fields of its own class; anything but a JSON object gives null.
 */
class StatementDeserializer : JsonDeserializer<Statement> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Statement? {
        if (!json.isJsonObject) return null
        // Reading through the context would come back to this deserializer.
        return plainGson.fromJson(json, Statement::class.java)
    }

    private companion object {
        val plainGson = Gson()
    }
}
