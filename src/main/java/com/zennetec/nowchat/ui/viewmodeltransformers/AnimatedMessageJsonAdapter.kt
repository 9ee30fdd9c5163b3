/*
 * Reads and writes an AnimatedMessage as a JSON object with "title" and "subtitle" keys, using
 * Moshi's streaming reader and writer. Each value goes through one nullable string adapter taken
 * from the given Moshi instance.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnimatedMessageJsonAdapter(moshi: Moshi) : JsonAdapter<AnimatedMessage>() {
  /**
   * selectName returns the index into this list: 0 for title and 1 for subtitle. The when in
   * fromJson relies on those indices, so this order must match its branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("AnimatedMessage").append(')')
  }

  /**
   * A key missing from the input leaves its field null. If a key appears twice, the later value
   * overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): AnimatedMessage {
    var title: String? = null
    var subtitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> subtitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnimatedMessage(
        title = title,
        subtitle = subtitle
    )
  }

  /**
   * Both names are always written, each followed by what the string adapter emits for that field,
   * even when the field is null.
   */
  override fun toJson(writer: JsonWriter, value_: AnimatedMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.endObject()
  }
}
