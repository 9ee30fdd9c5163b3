/*
 * Reads and writes PushAlert as a JSON object with "title" and "body" string fields, using one
 * shared nullable String adapter. Reading matches names against fixed options, so keys may come in
 * any order and unknown keys are skipped.
 */
package com.zennetec.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PushAlertJsonAdapter(moshi: Moshi) : JsonAdapter<PushAlert>() {
  /**
   * The indices match the when branches in fromJson: 0 is title and 1 is body.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "body")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): PushAlert {
    // Absent keys leave these null, and a repeated key keeps its last value.
    var title: String? = null
    var body: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> body = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PushAlert(
        title = title,
        body = body
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushAlert?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    // A null title or body is written as null, or dropped with its name when the writer does not
    // serialize nulls.
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("body")
    nullableStringAdapter.toJson(writer, value_.body)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of the result: 21 for the prefix, 9 for PushAlert and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PushAlert").append(')')
    }
}
