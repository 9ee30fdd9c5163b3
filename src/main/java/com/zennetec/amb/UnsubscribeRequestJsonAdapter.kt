/*
 * Moshi adapter that maps UnsubscribeRequest to and from a JSON object with string fields
 * clientId, subscription and channel. When reading, names are matched by index against options,
 * explicit nulls throw, unknown names are skipped, and clientId and subscription must both be
 * present. A missing channel keeps UnsubscribeRequest's own value. When writing, all three fields
 * are emitted in fixed order, and a null value throws.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class UnsubscribeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnsubscribeRequest>() {
  /**
   * The positions 0, 1 and 2 must stay in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "subscription",
      "channel")

  /**
   * The same String adapter reads and writes every field. "clientId" is only its label.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  override fun fromJson(reader: JsonReader): UnsubscribeRequest {
    var clientId: String? = null
    var subscription: String? = null
    var channel: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not one of the three options.
      when (reader.selectName(options)) {
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("clientId", "clientId",
            reader)
        1 -> subscription = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("subscription",
            "subscription", reader)
        2 -> channel = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("channel", "channel", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"clientId":"a"} throws missingProperty for subscription, and a present but
    // null channel throws unexpectedNull.
    val result = UnsubscribeRequest(
        clientId = clientId ?: throw JsonErrors.missingProperty("clientId", "clientId", reader),
        subscription = subscription ?: throw JsonErrors.missingProperty("subscription", "subscription", reader)
        )
    // When the JSON has no channel, the value UnsubscribeRequest sets stays.
    result.channel = channel ?: result.channel
    return result
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: UnsubscribeRequest?): Unit {
    if (value_ == null) {
      // Wrap with nullSafe to allow null, since this adapter never emits JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("subscription")
    stringAdapter.toJson(writer, value_.subscription)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }

  /**
   * The capacity 40 equals 21 for "GeneratedJsonAdapter(", plus 18 for "UnsubscribeRequest", plus
   * 1 for ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UnsubscribeRequest").append(')')
  }
}
