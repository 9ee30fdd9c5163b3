/*
 * Converts InputControl to and from JSON with Moshi, handing each field to a nested adapter that
 * is taken from the Moshi instance at construction. Reading walks the object's names, fills local
 * variables, skips unknown keys and builds the value once the object closes. Writing emits both
 * keys in a fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InputControlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InputControl>() {
  /**
   * Order matters: selectName returns 0 for uiType and 1 for uiMetadata, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uiType", "uiMetadata")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "uiType")

  private val nullableInputControlUiMetadataAdapter: JsonAdapter<InputControlUiMetadata?> = moshi.adapter<InputControlUiMetadata?>(InputControlUiMetadata::class.java,
      emptySet(), "uiMetadata")

  public override fun fromJson(reader: JsonReader): InputControl {
    var uiType: String? = null
    var uiMetadata: InputControlUiMetadata? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uiType = nullableStringAdapter.fromJson(reader)
        1 -> uiMetadata = nullableInputControlUiMetadataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are dropped, so extra fields in the input don't break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InputControl(
        uiType = uiType,
        uiMetadata = uiMetadata
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InputControl?) {
    // A null value is rejected here, so callers that need null output must wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uiType")
    nullableStringAdapter.toJson(writer, value_.uiType)
    writer.name("uiMetadata")
    nullableInputControlUiMetadataAdapter.toJson(writer, value_.uiMetadata)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("InputControl").append(')')
    }
}
