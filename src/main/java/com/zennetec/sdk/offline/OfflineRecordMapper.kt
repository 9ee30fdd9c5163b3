package com.zennetec.sdk.offline

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.IOException
import javax.inject.Inject

internal class OfflineRecordMapper @Inject constructor() {

    interface EntityStore {
        @Throws(IOException::class)
        fun get(entityId: String): JsonElement?
    }

    /**
     * Recursively replaces `_EntityId_` reference objects with the entities fetched from the store.
     * Arrays and objects are updated in place.
     *
     * @param parentElement element whose references are resolved
     * @param entityStore store to retrieve entities by ID
     * @return element with all entity references swapped
     */
    @Throws(IOException::class)
    fun resolveReferences(parentElement: JsonElement, entityStore: EntityStore): JsonElement {
        return when {
            parentElement.isJsonArray -> {
                val array = parentElement.asJsonArray
                for (i in 0 until array.size()) {
                    array[i] = resolveReferences(array[i], entityStore)
                }
                array
            }
            parentElement.isJsonObject -> {
                val obj = parentElement.asJsonObject
                getEntityId(obj)?.let { entityId ->
                    entityStore.get(entityId)?.let { referencedElement ->
                        return resolveReferences(referencedElement, entityStore)
                    }
                }
                for ((key, value) in obj.entrySet()) {
                    obj.add(key, resolveReferences(value, entityStore))
                }
                obj
            }
            else -> parentElement
        }
    }

    private fun getEntityId(jsonObject: JsonObject): String? {
        val idField = jsonObject.get("_EntityId_") ?: return null
        if (jsonObject.keySet().size != 1 || !idField.isJsonPrimitive) return null
        val primitive = idField.asJsonPrimitive
        return if (primitive.isString) primitive.asString else null
    }
}
