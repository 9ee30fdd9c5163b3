package com.zennetec.sdk.rest.models.visualization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads [VisualizationProperties]. The sort field and order come from the server as their lower
 * case names ("name", "desc" ...), so they are matched by [SortByField.asString] and
 * [SortByOrder.asString]; an unknown name leaves them null. A non-object element gives null.
 */
class VisualizationPropertiesDeserializer : JsonDeserializer<VisualizationProperties> {

    // A Gson of its own: going through the context would call this deserializer again.
    private val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): VisualizationProperties? {
        if (!json.isJsonObject) {
            return null
        }
        val jsonObject = json.asJsonObject.deepCopy()
        val sortBy = jsonObject.remove(SORT_BY)?.takeIf { it.isJsonPrimitive }?.asString
        val sortByOrder = jsonObject.remove(SORT_BY_ORDER)?.takeIf { it.isJsonPrimitive }?.asString
        return gson.fromJson(jsonObject, VisualizationProperties::class.java).apply {
            this.sortBy = SortByField.fromString(sortBy)
            this.sortByOrder = SortByOrder.fromString(sortByOrder)
        }
    }

    private companion object {
        const val SORT_BY = "sortBy"
        const val SORT_BY_ORDER = "sortByOrder"
    }
}
