/*
 * Parses and writes LatencyResponse with Moshi, using a bitmask to track which of its two
 * defaulted fields appeared in the JSON. When both appear, the public constructor is called.
 * Otherwise Kotlin's synthetic defaults constructor is found by reflection, cached and given the
 * mask, so absent fields take their declared defaults. Explicit JSON nulls are rejected because
 * neither field is nullable.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class LatencyResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LatencyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("processingMessage",
      "messageBeforeId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "processingMessage")

  @Volatile
  private var constructorRef: Constructor<LatencyResponse>? = null


  public override fun fromJson(reader: JsonReader): LatencyResponse {
    var processingMessage: String? = null
    var messageBeforeId: String? = null
    // Every bit starts set, meaning "use the default". Bit 0 is processingMessage and bit 1 is
    // messageBeforeId, and each is cleared once its field is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          processingMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("processingMessage",
              "processingMessage", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          messageBeforeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageBeforeId",
              "messageBeforeId", reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 has every bit set except the low two, meaning both fields were read. Example: if only
    // processingMessage is present, the mask is -1 and ~1 = -2, so the reflective path runs.
    if (mask0 == -4) {
      return LatencyResponse(
          processingMessage = processingMessage as String,
          messageBeforeId = messageBeforeId as String
      )
    } else {
      // The volatile field shares the constructor lookup across threads, and a race only repeats
      // that lookup.
      val localConstructor: Constructor<LatencyResponse> = constructorRef
          ?: LatencyResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
      }
      return localConstructor.newInstance(
          processingMessage,
          messageBeforeId,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LatencyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("processingMessage")
    stringAdapter.toJson(writer, value_.processingMessage)
    writer.name("messageBeforeId")
    stringAdapter.toJson(writer, value_.messageBeforeId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("LatencyResponse").append(')')
    }
}
