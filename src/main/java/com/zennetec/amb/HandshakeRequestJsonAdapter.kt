/*
 * Reads and writes HandshakeRequest, whose fields are all settable and have defaults. fromJson
 * therefore creates the instance with the no-argument constructor and overwrites only the fields
 * that the JSON supplied. Strings go through one shared adapter and the list of connection types
 * goes through an array-of-String adapter. toJson writes all three keys every time.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * GENERATED CODE. DO NOT MODIFY.
 *
 * JSON Adapter for HandshakeRequest
 */
public class HandshakeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HandshakeRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "channel", "version", "supportedConnectionTypes"
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "channel")

  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java),
      emptySet(), "supportedConnectionTypes")

  public override fun fromJson(reader: JsonReader): HandshakeRequest {
    reader.beginObject()
    // Locals declared inside apply shadow the instance's properties, which is why the assignments
    // after the loop use this. to reach the fields.
    return HandshakeRequest().apply {
      var channel: String? = null
      var version: String? = null
      var supportedConnectionTypes: Array<String>? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            // An explicit null throws, so a JSON null never replaces a default.
            channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
                reader)
          }
          1 -> {
            version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
                reader)
          }
          2 -> {
            supportedConnectionTypes = arrayOfStringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("supportedConnectionTypes", "supportedConnectionTypes", reader)
          }
        }
      }
      // Called before the assignments, so a malformed object fails before any field of the new
      // instance is changed.
      reader.endObject()
      this.channel = channel ?: this.channel
      this.version = version ?: this.version
      // A missing key keeps arrayOf("long-polling"); a JSON array of two strings replaces it with
      // a two-element array.
      this.supportedConnectionTypes = supportedConnectionTypes ?: this.supportedConnectionTypes
    }
  }

  public override fun toJson(writer: JsonWriter, value_: HandshakeRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("version")
    stringAdapter.toJson(writer, value_.version)
    writer.name("supportedConnectionTypes")
    arrayOfStringAdapter.toJson(writer, value_.supportedConnectionTypes)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("HandshakeRequest").append(')')
    }
}
