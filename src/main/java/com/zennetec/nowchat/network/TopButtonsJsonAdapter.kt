/*
 * Reads and writes TopButtons JSON with the two keys contactAgent and newConversation. Reading
 * accepts them in any order, skips other keys, and leaves a missing key as null. Each nested
 * object goes through the TopButtonConfig adapter that Moshi supplies, and the result is built
 * with both fields every time.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopButtonsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopButtons>() {

    private val options: JsonReader.Options = JsonReader.Options.of("contactAgent", "newConversation")

    /**
     * One adapter serves both fields, since both are TopButtonConfig.
     */
    private val nullableTopButtonConfigAdapter: JsonAdapter<TopButtonConfig?> = moshi.adapter(TopButtonConfig::class.java, emptySet(), "contactAgent")


    override fun toString(): String {
        return "GeneratedJsonAdapter(TopButtons)"
    }

    override fun toJson(writer: JsonWriter, value: TopButtons?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("contactAgent")
        nullableTopButtonConfigAdapter.toJson(writer, value.contactAgent)
        writer.name("newConversation")
        nullableTopButtonConfigAdapter.toJson(writer, value.newConversation)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TopButtons {

        reader.beginObject()
        var contactAgent: TopButtonConfig? = null
        var newConversation: TopButtonConfig? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> contactAgent = nullableTopButtonConfigAdapter.fromJson(reader)
                // A key that appears twice keeps its last value.
                1 -> newConversation = nullableTopButtonConfigAdapter.fromJson(reader)
            }

        }
        reader.endObject()
        return TopButtons(contactAgent, newConversation)

    }

}
