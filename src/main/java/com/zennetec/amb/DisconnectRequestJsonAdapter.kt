/*
 * Reads and writes DisconnectRequest as a JSON object with clientId and channel. Because channel
 * is a body property and not a constructor parameter, fromJson builds the object from clientId
 * alone and then assigns channel to it.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE. DO NOT MODIFY.
 *
 * JSON Adapter for DisconnectRequest
 */
public class DisconnectRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisconnectRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "clientId", "channel"
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "clientId")

  public override fun fromJson(reader: JsonReader): DisconnectRequest {
    var clientId: String? = null
    var channel: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null throws here; a missing clientId throws only when the constructor is called
          // after the loop.
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
              reader)
        }
        1 -> {
          channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
              reader)
        }
      }
    }
    reader.endObject()
    return DisconnectRequest(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader)
    ).apply {
      // The local channel shadows the property inside apply, hence this.channel; if the key is
      // absent the class default stays, and a value such as "/meta/other" replaces it.
      this.channel = channel ?: this.channel
    }
  }

  public override fun toJson(writer: JsonWriter, value_: DisconnectRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("channel")
    // channel is always written, so even the default value appears in the output.
    stringAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("DisconnectRequest").append(')')
    }
}
