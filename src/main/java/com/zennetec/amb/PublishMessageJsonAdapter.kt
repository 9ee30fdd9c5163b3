/*
 * Reads and writes PublishMessage as a JSON object in which channel, clientId and data are all
 * required and non-null. An explicit null fails inside the loop, and a missing key fails when the
 * constructor arguments are checked, so no message can be built if any of the three is absent.
 * data accepts any JSON value and is decoded into Moshi's generic representation.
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
 * JSON Adapter for PublishMessage
 */
public class PublishMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "channel", "clientId", "data"
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "channel")

  /**
   * Any maps to Moshi's object adapter, which reads objects as maps, arrays as lists and numbers
   * as Double, and writes a value according to its runtime type.
   */
  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): PublishMessage {
    var channel: String? = null
    var clientId: String? = null
    var data: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
              reader)
        }
        1 -> {
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId", "clientId",
              reader)
        }
        2 -> {
          // Error reports name the property data_, while the JSON key is data.
          data = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
      }
    }
    reader.endObject()
    // Unknown keys were skipped in the loop, so only these three decide whether building succeeds.
    return PublishMessage(
        channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PublishMessage?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PublishMessage").append(')')
    }
}
