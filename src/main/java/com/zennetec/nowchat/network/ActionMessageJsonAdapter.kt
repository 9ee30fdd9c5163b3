/*
 * Converts ActionMessage to and from a JSON object with one string field, actionMessageType,
 * handing the string itself to Moshi's String adapter. When reading, names it does not know are
 * skipped. A null or absent actionMessageType throws instead of yielding a message.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
internal class ActionMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActionMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actionMessageType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "actionMessageType")

  override fun fromJson(reader: JsonReader): ActionMessage {
    var actionMessageType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options, so 0 for actionMessageType and -1 for any
      // other name.
      when (reader.selectName(options)) {
        0 -> actionMessageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actionMessageType",
            "actionMessageType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps the last value read, and a key that never appeared makes
    // missingProperty throw here.
    return ActionMessage(
        actionMessageType = actionMessageType ?: throw Util.missingProperty("actionMessageType",
            "actionMessageType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ActionMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actionMessageType")
    stringAdapter.toJson(writer, value_.actionMessageType)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ActionMessage").append(')')
    }
}
