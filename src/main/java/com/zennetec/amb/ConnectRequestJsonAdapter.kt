/*
 * Converts ConnectRequest to and from a JSON object with the keys clientId, connectionType,
 * channel and id, and reads every value through one shared String adapter. fromJson collects the
 * fields into locals and uses a bit mask to record whether connectionType and channel were
 * present. It then either calls the constructor directly or calls, by reflection, a constructor
 * that fills in the absent values. That reflected constructor is looked up once and cached in
 * constructorRef, and toJson always writes all four keys in a fixed order.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE. DO NOT MODIFY.
 *
 * JSON Adapter for ConnectRequest
 */
@Suppress(
  "FieldVisibilityOuterClassRef",
  "unused"
)
public class ConnectRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConnectRequest>() {
  /**
   * The index of each name here is what selectName returns, so it must match the when branches in
   * fromJson: 0 clientId, 1 connectionType, 2 channel, 3 id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "clientId", "connectionType", "channel", "id"
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(),
      "clientId")

  public override fun fromJson(reader: JsonReader): ConnectRequest {
    var clientId: String? = null
    var connectionType: String? = null
    var channel: String? = null
    var id: String? = null
    // Starts with every bit set; clearing bit 1 marks connectionType as seen and clearing bit 2
    // marks channel as seen.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here, while an absent key is caught only after the loop,
          // when the constructor arguments are checked.
          clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "clientId", "clientId", reader)
        }
        1 -> {
          connectionType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "connectionType", "connectionType", reader)
          // Clears bit 1 (value 2), so a mask of -1 becomes 0xfffffffd.
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel",
              reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
      }
    }
    reader.endObject()
    // Equal only when both bits were cleared (-1 with 2 and 4 removed gives 0xfffffff9), so both
    // values are then non-null and the !! below cannot fail.
    if (mask == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ConnectRequest(
          clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
          id = id ?: throw Util.missingProperty("id", "id", reader),
          connectionType = connectionType!!,
          channel = channel!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ConnectRequest> = this.constructorRef ?:
          ConnectRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passes the mask so that the constructor uses its default for each bit still set, with null
      // in those slots; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
          connectionType,
          channel,
          id ?: throw Util.missingProperty("id", "id", reader),
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ConnectRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value_.clientId)
    writer.name("connectionType")
    stringAdapter.toJson(writer, value_.connectionType)
    writer.name("channel")
    stringAdapter.toJson(writer, value_.channel)
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConnectRequest").append(')')
    }

  /**
   * Volatile so that a constructor cached by one thread is seen by others; two threads may both
   * look it up, which only repeats the work.
   */
  @Volatile
  private var constructorRef: Constructor<ConnectRequest>? = null
}
