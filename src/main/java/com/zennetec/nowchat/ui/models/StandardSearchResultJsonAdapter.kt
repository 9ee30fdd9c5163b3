/*
 * Reads and writes StandardSearchResult as a JSON object with the keys template and propValues,
 * handing each value to an adapter obtained from the given Moshi instance. fromJson collects the
 * two fields in any order into local nullables, then builds the result once the object is closed.
 * toJson writes both keys in a fixed order.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

@Suppress("ClassName")
internal class StandardSearchResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StandardSearchResult>() {
    /**
     * The positions here are the indexes selectName returns: 0 for template and 1 for propValues.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("template", "propValues")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "template")

    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "propValues",
        )

    override fun fromJson(reader: JsonReader): StandardSearchResult {
        var template: String? = null
        var propValues: Map<String, Any>? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // A key not in options gives -1, and both its name and value are skipped, so
            // {"template":"t","x":1,"propValues":{}} reads as if x were absent; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null is rejected here, separately from a key that never
                // appears, which is caught only after endObject.
                0 ->
                    template =
                        stringAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("template", "template", reader)

                1 ->
                    propValues =
                        mapOfStringAnyAdapter.fromJson(reader)
                            ?: throw MoshiUtil.unexpectedNull("propValues", "propValues", reader)
            }
        }
        reader.endObject()

        return StandardSearchResult(
            template = template ?: throw MoshiUtil.missingProperty("template", "template", reader),
            propValues = propValues ?: throw MoshiUtil.missingProperty("propValues", "propValues", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: StandardSearchResult?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("template")
        stringAdapter.toJson(writer, value_.template)

        writer.name("propValues")
        mapOfStringAnyAdapter.toJson(writer, value_.propValues)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"StandardSearchResult"})"
}
