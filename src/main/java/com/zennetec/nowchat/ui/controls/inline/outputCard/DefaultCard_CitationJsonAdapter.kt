/*
 * Converts DefaultCard.Citation to and from a JSON object with the keys icon, label and url, in
 * any order. Reading fails unless label and url are present and non-null, while icon may be absent
 * or null and unknown keys are skipped.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated adapter for [DefaultCard.Citation].
 */
public class DefaultCard_CitationJsonAdapter(moshi: Moshi) : JsonAdapter<DefaultCard.Citation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("icon", "label", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "label")

  override fun fromJson(reader: JsonReader): DefaultCard.Citation {
    reader.beginObject()
    var icon: String? = null
    var label: String? = null
    var url: String? = null
    while (reader.hasNext()) {
      // selectName gives the key's index in options, 0 for icon to 2 for url, or -1 for any other
      // key.
      when (reader.selectName(options)) {
        0 -> icon = nullableStringAdapter.fromJson(reader)
        1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after the whole object is read, so they catch a missing key rather than a
    // null value; {"label":"A"} fails at the url check.
    if (label == null) throw Util.missingProperty("label", "label", reader)
    if (url == null) throw Util.missingProperty("url", "url", reader)
    return DefaultCard.Citation(icon = icon, label = label, url = url)
  }

  override fun toJson(writer: JsonWriter, value_: DefaultCard.Citation?) {
    // A null citation is rejected rather than written as JSON null.
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // icon is written even when it is null, so the output always has all three keys.
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DefaultCard.Citation)"
}
