/*
 * Holds metadata in memory as a two-level map from category name to element id to raw JSON, filled
 * by loadMetadata and emptied by clear. Lookups return a raw element, its JSON text, or a whole
 * category serialized, and templates keyed by document id yield a presentation style and button
 * instances.
 */
package metadata

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.PresentationStyle
import javax.inject.Inject

class MetadataRepository @Inject constructor(
    private val gson: Gson,
) {
    private val elementsByType = HashMap<String, HashMap<String, JsonElement>>()

    fun clear() {
        elementsByType.clear()
    }

    fun getElementsJson(elementType: String): String? {
        val elements = elementsByType[elementType]
        // A missing category leaves a null map, which Gson writes as the text null rather than
        // returning a Kotlin null.
        return gson.toJson(elements, Map::class.java)
    }

    fun listButtonInstances(documentId: String): List<ButtonInstance> {
        val buttonInstances = mutableListOf<ButtonInstance>()
        val template = getTemplate(documentId)
        val instanceIds = template?.getAsJsonArray("ButtonInstances")

        // Ids come from the template's ButtonInstances array in order, and each is looked up in
        // the ButtonInstances category and deserialized; with no template the list is empty.
        instanceIds?.map {
            val id = it.asString
            buttonInstances.add(gson.fromJson(findElement("ButtonInstances", id), ButtonInstance::class.java))
        }

        return buttonInstances
    }

    fun getElementJson(elementType: String, id: String): String? {
        return elementsByType[elementType]?.get(id)?.toString()
    }

    fun findElement(elementType: String, id: String): JsonElement? {
        return elementsByType[elementType]?.get(id)
    }

    fun getPresentationStyle(documentId: String): PresentationStyle? {
        return getTemplate(documentId)?.get("PresentationStyle")?.asString?.let {
            PresentationStyle.fromString(it)
        }
    }

    fun getTemplate(documentId: String): JsonObject? {
        return findElement(MetadataElementType.TEMPLATE.getValue(), documentId)?.asJsonObject
    }

    /**
     * Merges rather than replaces: elements go into existing categories, a repeated id overwrites
     * the earlier element, and input that is not a JSON object is ignored.
     */
    fun loadMetadata(metadata: JsonElement?) {
        val elementsByTypeJson = metadata as? JsonObject ?: return

        for (typeName in elementsByTypeJson.keySet()) {
            val elements = elementsByTypeJson[typeName] as JsonObject
            val keys = elements.keySet()
            for (elementId in keys) {
                val element = elements[elementId] as JsonElement
                val values =
                    elementsByType[typeName] ?: HashMap<String, JsonElement>().also { elementsByType[typeName] = it }
                values[elementId] = element
            }
        }
    }

    companion object
}
