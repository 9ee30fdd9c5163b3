/*
 * Converts one contact entry to and from a JSON object with the keys label and value, using one
 * shared string adapter for both. Reading matches each key against a fixed option list, so an
 * extra key is skipped and a missing key leaves its property null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactSettingsFieldJsonAdapter(moshi: Moshi) : JsonAdapter<ContactSettingsField>() {
    /**
     * The index order here drives the when branches below: 0 is label and 1 is value.
     */
    private val options = JsonReader.Options.of("label", "value")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    override fun fromJson(reader: JsonReader): ContactSettingsField {
        reader.beginObject()
        var label: String? = null
        var value: String? = null
        // A repeated key overwrites the earlier value; for example {"label":"A","x":1} gives label
        // A and value null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Campo desconocido: se descartan nombre y valor
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> label = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContactSettingsField(label, value)
    }

    override fun toJson(writer: JsonWriter, value_: ContactSettingsField?) {
        if (value_ == null) {
            // Null input is refused rather than written, so callers wrap this adapter in
            // nullSafe() to allow it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for
        // the closing parenthesis.
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("ContactSettingsField").append(')')
            .toString()
    }
}
