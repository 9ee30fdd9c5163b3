/*
 * Reads and writes Error as a JSON object with "message" and "type" keys through Moshi. fromJson
 * walks the object, matches names against a fixed options table and skips unknown keys. For each
 * known key it reads, it clears one bit of a mask. When both keys appeared, it calls the normal
 * constructor. Otherwise it calls the synthetic defaults constructor, so absent fields keep their
 * declared defaults. toJson writes both keys for a non-null value, including nulls, and throws on
 * a null value.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "type")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<Error>? = null

  override fun fromJson(reader: JsonReader): Error {
    var message: String? = null
    var type: String? = null
    // All bits start set; bit 0 stands for message and bit 1 for type, and a cleared bit means
    // that key was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has both low bits cleared; for example, {"message":"x"} alone leaves 0xfffffffe
    // and takes the reflective branch.
    return if (mask0 == 0xfffffffc.toInt()) {
      Error(
          message = message,
          type = type
      )
    } else {
      val localConstructor = this.constructorRef ?:
          Error::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          message,
          type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }
}
