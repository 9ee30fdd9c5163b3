/*
 * Reads and writes InputControlUiMetadata as a JSON object with a single options key, parsing the
 * list through a Moshi adapter for List of TopButtonConfig. Any other keys are skipped. A missing
 * or null options value leaves the list null.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class InputControlUiMetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InputControlUiMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("options")

  private val nullableListOfTopButtonConfigAdapter: JsonAdapter<List<TopButtonConfig>?> =
      moshi.adapter<List<TopButtonConfig>?>(Types.newParameterizedType(List::class.java,
      TopButtonConfig::class.java), emptySet(), "options")

  public override fun fromJson(reader: JsonReader): InputControlUiMetadata {
    var options: List<TopButtonConfig>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The qualifier this.options is required because the local variable options shadows the
      // name-table field.
      when (reader.selectName(this.options)) {
        0 -> options = nullableListOfTopButtonConfigAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InputControlUiMetadata(
        options = options
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InputControlUiMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("options")
    // The options name is always written, but whether a null list shows up in the output depends
    // on the writer's serializeNulls setting.
    nullableListOfTopButtonConfigAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("InputControlUiMetadata").append(')')
    }
}
