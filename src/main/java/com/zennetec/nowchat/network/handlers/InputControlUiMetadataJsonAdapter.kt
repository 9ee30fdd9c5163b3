/*
 * Reads and writes InputControlUiMetadata as a JSON object with a single options key. The list is
 * delegated to a Moshi adapter for List<TopButtonConfig> built with Types.newParameterizedType.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.nowchat.network.TopButtonConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** A [JsonAdapter] for [InputControlUiMetadata]. */
@Suppress("DEPRECATION")
internal class InputControlUiMetadataJsonAdapter(moshi: Moshi) :
  JsonAdapter<InputControlUiMetadata>() {

  /**
   * Index 0 here corresponds to the options branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("options")

  private val nullableListOfTopButtonConfigAdapter:
    JsonAdapter<List<TopButtonConfig>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, TopButtonConfig::class.java),
      emptySet(),
      "options",
    )

  override fun toString(): String =
    buildString(44) {
      // Capacity 44 is 21 characters of prefix, 22 of the name and the closing parenthesis.
      append("GeneratedJsonAdapter(").append("InputControlUiMetadata").append(')')
    }

  override fun fromJson(reader: JsonReader): InputControlUiMetadata {
    var options: List<TopButtonConfig>? = null

    reader.beginObject()
    // A missing options key leaves the field null. A repeated key keeps the last value read.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> options = this.nullableListOfTopButtonConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their entire value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return InputControlUiMetadata(options)
  }

  override fun toJson(writer: JsonWriter, value_: InputControlUiMetadata?) {
    if (value_ == null) {
      // A null value is rejected, so callers writing nullable values must wrap the adapter as the
      // message says.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("options")
    this.nullableListOfTopButtonConfigAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
