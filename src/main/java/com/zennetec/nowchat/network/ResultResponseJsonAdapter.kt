/*
 * Handles ResultResponse<T> for one concrete T, given as the only entry of types, and passes the
 * result field to the adapter Moshi supplies for that type. fromJson keeps the last result value
 * and ignores all other keys. toJson writes only the result key.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Moshi JSON adapter for ResultResponse<T> data class.
 */
class ResultResponseJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ResultResponse<T>>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val nullableTNullableAnyAdapter: JsonAdapter<T>

    init {
        // Exactly one type argument is expected, to match the single type parameter T.
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
        nullableTNullableAnyAdapter = moshi.adapter(types[0], emptySet(), "result")
    }

    override fun fromJson(reader: JsonReader): ResultResponse<T> {
        reader.beginObject()
        // Stays null if result is absent or JSON null. Because T is erased, the cast below does no
        // runtime check, so a null can reach a non-null T.
        var resultValue: T? = null

        while (reader.hasNext()) {
            if (reader.selectName(options) == 0) {
                @Suppress("UNCHECKED_CAST")
                resultValue = nullableTNullableAnyAdapter.fromJson(reader) as T?
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()

        // No missing-property check: an absent result is passed on as null
        @Suppress("UNCHECKED_CAST")
        return ResultResponse(result = resultValue as T)
    }

    override fun toJson(writer: JsonWriter, value_: ResultResponse<T>?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("result")
        nullableTNullableAnyAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResultResponse)"
}
