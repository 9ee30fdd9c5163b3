/*
 * Moshi adapter that maps SubscribeRequest to and from a JSON object with string fields clientId,
 * subscription and channel. fromJson matches each name against options by index, rejects explicit
 * nulls, skips unknown names and requires clientId and subscription. channel is optional and keeps
 * SubscribeRequest's own value when absent. toJson writes all three fields in a fixed order and
 * refuses a null value.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

public class SubscribeRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SubscribeRequest>() {
  /**
   * The index order 0, 1, 2 must match the branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "subscription",
      "channel")

  /**
   * One String adapter serves all three fields. The "clientId" argument only labels it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  override fun fromJson(reader: JsonReader): SubscribeRequest {
    var clientId: String? = null
    var subscription: String? = null
    var channel: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for any name not in options.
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
    // For example, {"subscription":"s"} throws missingProperty for clientId, while
    // {"clientId":"a","subscription":"s"} succeeds without a channel.
    val result = SubscribeRequest(
        clientId = clientId ?: throw JsonErrors.missingProperty("clientId", "clientId", reader),
        subscription = subscription ?: throw JsonErrors.missingProperty("subscription", "subscription", reader)
        )
    // An absent channel leaves the value set by SubscribeRequest itself.
    result.channel = channel ?: result.channel
    return result
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: SubscribeRequest?): Unit {
    if (value_ == null) {
      // Nullable values need nullSafe, because this adapter never writes JSON null.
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
   * The capacity 38 is the exact length: 21 for "GeneratedJsonAdapter(", 16 for "SubscribeRequest"
   * and 1 for ")".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubscribeRequest").append(')')
  }
}
