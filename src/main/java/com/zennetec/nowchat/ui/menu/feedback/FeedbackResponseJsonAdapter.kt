/*
 * Converts FeedbackResponse to and from JSON with Moshi, reading only the data field as a map of
 * names to arbitrary values and skipping every other name. fromJson records whether data appeared
 * and then chooses either the plain constructor or a reflective one that applies the default.
 */
package com.zennetec.nowchat.ui.menu.feedback

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class FeedbackResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<FeedbackResponse>? = null

    override fun fromJson(reader: JsonReader): FeedbackResponse {
        reader.beginObject()
        var data: Map<String, Any>? = null
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableMapOfStringAnyAdapter.fromJson(reader)
                    // Bit 0 is cleared even when data is JSON null, so an explicit null reaches
                    // the object as null rather than as the empty-map default, and success then
                    // reads false.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means data was present. Example: {"errors":[]} leaves the mask at -1, so
        // the reflective path runs and data becomes the empty-map default.
        if (mask0 == -2) {
            // All parameters with defaults are set, invoke the constructor directly
            return FeedbackResponse(
                data = data
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FeedbackResponse> =
                this.constructorRef ?: FeedbackResponse::class.java.getDeclaredConstructor(Map::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace, and the trailing
            // null fills its marker parameter.
            return localConstructor.newInstance(data, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: FeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FeedbackResponse").append(')')
    }
}
