/*
 * Converts SupportQueueResultEntity to and from a JSON object whose only known member is result.
 * The nested value is handed to the ResultEntity adapter obtained from the Moshi instance. Reading
 * rejects both an explicit null and an absent result, and writing always emits that single member.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SupportQueueResultEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportQueueResultEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Resolved from Moshi when this adapter is constructed, so building the adapter requires Moshi
     * to be able to supply an adapter for ResultEntity.
     */
    private val resultEntityAdapter: JsonAdapter<ResultEntity> =
            moshi.adapter<ResultEntity>(ResultEntity::class.java, emptySet(), "result")

    /**
     * Capacity 46 is the exact length of the result: 21 for the prefix, 24 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("SupportQueueResultEntity").append(')') }

    override fun fromJson(reader: JsonReader): SupportQueueResultEntity {
        var result: ResultEntity? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws here, while the reader is still at this member,
                    // instead of waiting for the end of the object.
                    result = resultEntityAdapter.fromJson(reader) ?: throw unexpectedNull("result",
                            "result", reader)
                }
                -1 -> {
                    // Any other member is skipped as a whole, name first and then value, so extra
                    // keys do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the object is closed; if result never appeared it is still null, and
        // missingProperty throws.
        return SupportQueueResultEntity(
            result = result ?: throw missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SupportQueueResultEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        resultEntityAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
