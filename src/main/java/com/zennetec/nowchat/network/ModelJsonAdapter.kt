/*
 * Converts Model to and from a JSON object with two required string fields, name and type, using
 * one shared String adapter for both. fromJson stores each field in a local and skips any other
 * key. It builds the Model only after the whole object has been read. toJson writes both fields in
 * a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Moshi JSON adapter for Model data class.
 */
class ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Model>() {
    /**
     * selectName below returns a key's position in this list, so 0 means name and 1 means type;
     * reordering the list changes which branch each key takes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Model {
        var nameValue: String? = null
        var typeValue: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here at once, whereas an absent key fails only after
                    // endObject; if a key repeats, its last value wins.
                    nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    typeValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Model(
            name = nameValue ?: throw Util.missingProperty("name", "name", reader),
            type = typeValue ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Model?) {
        // A null Model is rejected rather than written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Model)"
}
