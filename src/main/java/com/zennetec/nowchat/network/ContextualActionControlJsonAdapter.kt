/*
 * Reads and writes ContextualActionControl JSON with Moshi by hand. The two keys are matched
 * through a prebuilt options table, and each value is passed to a child adapter taken from the
 * Moshi instance. Parsing accepts unknown keys and a missing or null uiType, but it insists on
 * uiMetadata.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.network.handlers.UiMetadata
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContextualActionControlJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<ContextualActionControl>() {
    /**
     * The index order here is what selectName returns: 0 means uiType and 1 means uiMetadata.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uiType", "uiMetadata")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uiType")

    private val uiMetadataAdapter: JsonAdapter<UiMetadata> =
        moshi.adapter(UiMetadata::class.java, emptySet(), "uiMetadata")

    override fun fromJson(reader: JsonReader): ContextualActionControl {
        var uiType: String? = null
        var uiMetadata: UiMetadata? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed and ignored, so extra fields do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> uiType = nullableStringAdapter.fromJson(reader)
                // An explicit JSON null for uiMetadata fails here with an unexpected-null error,
                // while an absent key fails below with a missing-property error.
                1 -> uiMetadata =
                    uiMetadataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "uiMetadata",
                            "uiMetadata",
                            reader
                        )
            }
        }
        reader.endObject()
        return ContextualActionControl(
            uiType,
            uiMetadata
                ?: throw Util.missingProperty(
                    "uiMetadata",
                    "uiMetadata",
                    reader
                )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ContextualActionControl?
    ) {
        // A null value is rejected rather than written, so callers that need null output must wrap
        // the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uiType")
        nullableStringAdapter.toJson(writer, value_.uiType)
        writer.name("uiMetadata")
        uiMetadataAdapter.toJson(writer, value_.uiMetadata)
        writer.endObject()
    }

    override fun toString(): String {
        // 45 is the exact output length: 21 characters for the prefix, 23 for the class name and 1
        // for the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(").append("ContextualActionControl").append(')')
        }
    }
}
