/*
 * Converts SystemMessage to and from a JSON object holding a single string member,
 * templateFileName. Reading skips unknown members, throws unexpectedNull on an explicit null and
 * throws missingProperty when the member is absent. Writing always emits that one member.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class SystemMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SystemMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("templateFileName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "templateFileName")

    /**
     * Capacity 35 is the exact length of the result: 21 for the prefix, 13 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SystemMessage").append(')') }

    override fun fromJson(reader: JsonReader): SystemMessage {
        var templateFileName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    templateFileName = stringAdapter.fromJson(reader) ?:
                            throw unexpectedNull("templateFileName", "templateFileName", reader)
                }
                -1 -> {
                    // This branch covers any name other than templateFileName; the unconsumed name
                    // is skipped first and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If templateFileName appeared more than once, the last value read is the one used.
        return SystemMessage(
            templateFileName = templateFileName ?: throw missingProperty("templateFileName",
                    "templateFileName", reader)
        )
    }

    /**
     * A null value_ throws instead of producing JSON null; the non-null templateFileName is
     * written through the plain String adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("templateFileName")
        stringAdapter.toJson(writer, value_.templateFileName)
        writer.endObject()
    }
}
