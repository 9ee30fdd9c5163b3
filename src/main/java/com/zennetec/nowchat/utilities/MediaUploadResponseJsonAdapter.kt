/*
 * Converts MediaUploadResponse to and from a JSON object with one "result" key and hands the value
 * to the Result adapter from the supplied Moshi. Reading skips unknown keys and keeps the last
 * "result" seen. It fails if that key is missing or null. Writing emits exactly that one key.
 */
package com.zennetec.nowchat.utilities

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MediaUploadResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MediaUploadResponse>() {
    /**
     * With the name pre-encoded, selectName returns 0 for "result" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val resultAdapter: JsonAdapter<Result> = moshi.adapter(Result::class.java,
            emptySet(), "result")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("MediaUploadResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): MediaUploadResponse {
        var result: Result? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    result = resultAdapter.fromJson(reader)
                    // An explicit JSON null for "result" throws here instead of leaving the field
                    // unset.
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result",
                                reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and its value are skipped together, so the reader stays aligned on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "result" key appeared, the build step throws missingProperty, so a returned object
        // always holds a result.
        return MediaUploadResponse(
            result = result ?: throw Util.missingProperty("result", "result",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaUploadResponse?) {
        if (value_ == null) {
            // A null value is rejected. Callers that need null must use the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
