/*
 * Converts MessageSyncResponse to and from a JSON object with Moshi. Each field goes to a
 * sub-adapter that is looked up once when the adapter is built. Reading matches keys against a
 * fixed options table, skips unknown keys and requires responseTime. Writing emits the three
 * fields in a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * kotlin.Long
 * ```
 *
 * ```
 * java.util.List<java.util.Map<kotlin.String, kotlin.Any>>
 * ```
 *
 * ```
 * kotlin.Int
 * ```
 */
class MessageSyncResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MessageSyncResponse>() {
  /**
   * The order here sets the indices that selectName returns: 0 is responseTime, 1 is messages, 2
   * is lastReadSerialNumber, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("responseTime", "messages",
      "lastReadSerialNumber")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
      "responseTime")

  private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>?> =
      moshi.adapter<List<Map<String, Any>>?>(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "messages")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "lastReadSerialNumber")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MessageSyncResponse").append(')') }

  override fun fromJson(reader: JsonReader): MessageSyncResponse {
    var responseTime: Long? = null
    var messages: List<Map<String, Any>>? = null
    var lastReadSerialNumber: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for responseTime fails here at once; a key that never appears is
        // caught only after the object closes.
        0 -> responseTime = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("responseTime", "responseTime", reader)
        1 -> messages = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
        2 -> lastReadSerialNumber = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If responseTime is still null here, the key was absent, and that is reported as a missing
    // property. messages and lastReadSerialNumber simply stay null when absent.
    return MessageSyncResponse(
        responseTime = responseTime ?: throw Util.missingProperty("responseTime", "responseTime",
            reader),
        messages = messages,
        lastReadSerialNumber = lastReadSerialNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: MessageSyncResponse?): Unit {
    if (value_ == null) {
      // Nulls are refused; callers that need null output must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseTime")
    longAdapter.toJson(writer, value_.responseTime)
    writer.name("messages")
    nullableListOfMapOfStringAnyAdapter.toJson(writer, value_.messages)
    writer.name("lastReadSerialNumber")
    nullableIntAdapter.toJson(writer, value_.lastReadSerialNumber)
    writer.endObject()
  }
}
