/*
 * Reads and writes ProgressMessage as a JSON object whose message and status keys must both be
 * non-null strings. fromJson loops over the keys, sends each one to a branch by its index in
 * options and skips unknown keys. It checks for missing fields only after endObject. toJson writes
 * message first, then status.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * Moshi JSON adapter for ProgressMessage data class.
 */
class ProgressMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ProgressMessage>() {
    /**
     * selectName returns a key's position in this list: 0 for message, 1 for status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message", "status")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): ProgressMessage {
        reader.beginObject()
        var messageValue: String? = null
        var statusValue: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once with an unexpected-null error that names
                    // the field.
                    messageValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("message", "message", reader)
                }
                1 -> {
                    statusValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For input like {"message":"Uploading"}, the loop ends with statusValue still null, so
        // this throws a missing-property error for status.
        return ProgressMessage(
            message = messageValue ?: throw Util.missingProperty("message", "message", reader),
            status = statusValue ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProgressMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgressMessage)"
}
