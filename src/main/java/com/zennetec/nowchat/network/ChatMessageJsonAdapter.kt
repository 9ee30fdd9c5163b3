/*
 * Converts ChatMessage to and from a JSON object with the keys "data", "type" and "source".
 * fromJson takes the keys in any order, skips unknown ones, requires data and rejects JSON null
 * for any field. It also tracks in a bit mask whether type and source appeared. If both did, it
 * calls ChatMessage directly; otherwise it passes the mask to the defaults constructor found by
 * reflection, so the missing strings take their declared defaults.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ChatMessage].
 */
class ChatMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChatMessage>() {

  /**
   * selectName returns these indexes: 0 for data, 1 for type, 2 for source, and -1 for any other
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "type", "source")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

  /**
   * Holds the reflective constructor once it is first needed, so later objects that lack type or
   * source skip the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ChatMessage>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ChatMessage {
    var dataProp: Any? = null
    var typeProp: String? = null
    var sourceProp: String? = null
    // A set bit asks the defaults constructor to use that parameter's default; bit 1 is type and
    // bit 2 is source.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            dataProp = anyAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("data_", "data", reader)
        }
        1 -> {
            typeProp = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("type", "type", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
            sourceProp = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("source", "source", reader)
            mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both keys clears bits 1 and 2, which leaves 0xfffffff9. Reading only type leaves
    // 0xfffffffd, so source comes from its default.
    if (mask0 == 0xfffffff9.toInt()) {
      // All parameters have defaults, call the constructor directly.
      return ChatMessage(
          data = dataProp ?: throw Util.missingProperty("data_", "data", reader),
          type = typeProp as String,
          source = sourceProp as String
      )
    }
    // Reflectively call the synthetic defaults constructor.
    val localConstructor = this.constructorRef ?:
        (ChatMessage::class.java.getDeclaredConstructor(Any::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .apply { this@ChatMessageJsonAdapter.constructorRef = this }) as
        Constructor<ChatMessage>
    // typeProp or sourceProp may be null here; their set mask bits make the constructor ignore
    // those arguments.
    return localConstructor.newInstance(
        dataProp ?: throw Util.missingProperty("data_", "data", reader),
        typeProp,
        sourceProp,
        mask0,
        null
        )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: ChatMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    anyAdapter.toJson(writer, value_.data)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("source")
    stringAdapter.toJson(writer, value_.source)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(33) {
        append("GeneratedJsonAdapter(").append("ChatMessage").append(')')
      }
}
