/*
 * Hand-written Moshi adapter for ConversationHistoryResponse that reads and writes the single
 * conversations key. It passes the list to a parameterized List<Conversation> adapter obtained
 * from Moshi. Unknown keys are skipped and no field is required, so an empty object parses to a
 * response with null conversations.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConversationHistoryResponseJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<ConversationHistoryResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("conversations")

    /**
     * Types.newParameterizedType keeps the element type, so each list entry is parsed as a
     * Conversation.
     */
    private val nullableListOfConversationAdapter:
            JsonAdapter<List<Conversation>?> =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    Conversation::class.java
                ), emptySet(), "conversations"
            )

    override fun fromJson(reader: JsonReader): ConversationHistoryResponse {
        var conversations: List<Conversation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null or a repeated key simply overwrites the value, so the last
                // occurrence wins.
                0 -> conversations =
                    nullableListOfConversationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ConversationHistoryResponse(
            conversations
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ConversationHistoryResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("conversations")
        nullableListOfConversationAdapter.toJson(
            writer,
            value_.conversations
        )
        writer.endObject()
    }

    override fun toString(): String {
        // 49 = 21 for the prefix + 27 for the class name + 1 for the closing parenthesis.
        return buildString(49) {
            append("GeneratedJsonAdapter(")
                .append("ConversationHistoryResponse")
                .append(')')
        }
    }
}
