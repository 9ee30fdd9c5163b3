/*
 * Reads and writes InputControl as a JSON object. The uiType field goes to a nullable String
 * adapter and uiMetadata to an InputControlUiMetadata adapter, both fetched from the Moshi passed
 * in.
 */
package com.zennetec.nowchat.network.handlers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** A [JsonAdapter] for [InputControl]. */
@Suppress("DEPRECATION")
internal class InputControlJsonAdapter(moshi: Moshi) : JsonAdapter<InputControl>() {

  /**
   * The index order here must match the selectName branches in fromJson: 0 is uiType and 1 is
   * uiMetadata.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uiType", "uiMetadata")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "uiType")

  private val nullableInputControlUiMetadataAdapter:
    JsonAdapter<InputControlUiMetadata?> =
    moshi.adapter(InputControlUiMetadata::class.java, emptySet(), "uiMetadata")

  override fun toString(): String =
    buildString(34) {
      // The builder capacity of 34 fits exactly: 21 characters of prefix, 12 of the name and the
      // closing parenthesis.
      append("GeneratedJsonAdapter(").append("InputControl").append(')')
    }

  override fun fromJson(reader: JsonReader): InputControl {
    var uiType: String? = null
    var uiMetadata: InputControlUiMetadata? = null

    reader.beginObject()
    // Keys absent from the object leave their fields null. Later duplicate keys overwrite earlier
    // ones.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> uiType = this.nullableStringAdapter.fromJson(reader)
        1 -> uiMetadata = this.nullableInputControlUiMetadataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown key's whole value is skipped, so nested objects do not derail the reader.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return InputControl(uiType, uiMetadata)
  }

  override fun toJson(writer: JsonWriter, value_: InputControl?) {
    if (value_ == null) {
      // Null values are refused here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Both names are always written, even when a value is null. The value is handed to the field
    // adapter as is.
    writer.name("uiType")
    this.nullableStringAdapter.toJson(writer, value_.uiType)
    writer.name("uiMetadata")
    this.nullableInputControlUiMetadataAdapter.toJson(writer, value_.uiMetadata)
    writer.endObject()
  }
}
