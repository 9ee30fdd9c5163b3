/*
 * Reads and writes Messages as a JSON object through Moshi. One nullable String adapter serves
 * both responseId and responseTime, and a list adapter handles conversations. Every field is
 * optional, so any key may be absent or null and a Messages is still built; unknown keys are
 * skipped.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.repo.Conversation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MessagesJsonAdapter(moshi: Moshi) : JsonAdapter<Messages>() {
  /**
   * The order sets the selectName indices: 0 is responseId, 1 is responseTime, 2 is conversations,
   * and -1 is anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "responseTime",
      "conversations")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "responseId")

  /**
   * List elements are parsed by whatever adapter Moshi supplies for Conversation.
   */
  private val nullableListOfConversationAdapter: JsonAdapter<List<Conversation>?> =
      moshi.adapter<List<Conversation>?>(Types.newParameterizedType(List::class.java,
      Conversation::class.java), emptySet(), "conversations")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Messages").append(')') }

  override fun fromJson(reader: JsonReader): Messages {
    var responseId: String? = null
    var responseTime: String? = null
    var conversations: List<Conversation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = nullableStringAdapter.fromJson(reader)
        1 -> responseTime = nullableStringAdapter.fromJson(reader)
        2 -> conversations = nullableListOfConversationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Messages(
        responseId = responseId,
        responseTime = responseTime,
        conversations = conversations
    )
  }

  override fun toJson(writer: JsonWriter, value_: Messages?): Unit {
    // Nulls are refused; wrap the adapter with nullSafe() to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    nullableStringAdapter.toJson(writer, value_.responseId)
    writer.name("responseTime")
    nullableStringAdapter.toJson(writer, value_.responseTime)
    writer.name("conversations")
    nullableListOfConversationAdapter.toJson(writer, value_.conversations)
    writer.endObject()
  }
}
