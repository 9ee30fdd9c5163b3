/*
 * Converts UiMetadata to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object's fields, parses "inputControls" through a list adapter, and skips all other fields.
 * It throws if inputControls is missing or null. toJson writes that single field, so the unknown
 * fields skipped on reading are not written back.
 */
package com.zennetec.nowchat.network.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UiMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<UiMetadata>() {
    override fun toJson(writer: JsonWriter, value_: UiMetadata?) {
        // Writing a null value throws instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("inputControls")
        this.listOfInputControlAdapter.toJson(writer, value_.inputControls)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): UiMetadata {
        reader.beginObject()
        var _inputControls: List<InputControl>? = null
        while (reader.hasNext()) {
            // selectName gives the index in options, here 0 for "inputControls", or -1 for any
            // other name.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit JSON null for inputControls fails here rather than producing an
                    // empty list.
                    _inputControls = this.listOfInputControlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inputControls", "inputControls", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = UiMetadata(
            inputControls = _inputControls ?: throw Util.missingProperty("inputControls", "inputControls", reader)
        )
        return result
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder(32)
        stringBuilder.append("GeneratedJsonAdapter(").append("UiMetadata").append(')')
        return stringBuilder.toString()
    }

    /**
     * The field names are prepared once per adapter so that selectName can match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("inputControls")

    /**
     * The element adapter comes from the same Moshi instance, so InputControl parsing follows
     * whatever adapter that instance provides.
     */
    private val listOfInputControlAdapter: JsonAdapter<List<InputControl>> = moshi.adapter(Types.newParameterizedType(List::class.java, InputControl::class.java), emptySet(), "inputControls")
}
