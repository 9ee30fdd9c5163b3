/*
 * Reads and writes Message as a flat JSON object of eight optional keys. Their values may be
 * strings, a boolean, two maps with string keys, or a nested Advice handled by Moshi's adapter for
 * that type. Every property is nullable, so neither a JSON null nor a missing key causes an error.
 * A bit mask records which of the three defaulted parameters (subscription, successful, error)
 * appeared, and it decides between a direct constructor call and a cached reflective call to the
 * constructor that applies defaults. toJson emits all eight names in a fixed order, whatever their
 * values.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE. DO NOT MODIFY.
 *
 * JSON Adapter for Message
 */
@Suppress(
  "FieldVisibilityOuterClassRef",
  "unused"
)
public class MessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message>() {
  /**
   * selectName returns these indexes, and the bit numbers in fromJson follow them, so reordering
   * the names requires changing the mask bits too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "channel", "clientId", "subscription", "successful", "error", "data", "ext", "advice"
  )

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(),
      "channel")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "successful")

  /**
   * Built as Map<String, Any> so that Moshi supplies its map adapter; nested values come out as
   * Moshi's generic JSON types, such as Double for numbers.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "data")

  private val nullableAdviceAdapter: JsonAdapter<Advice?> = moshi.adapter(Advice::class.java,
      emptySet(), "advice")

  public override fun fromJson(reader: JsonReader): Message {
    var channel: String? = null
    var clientId: String? = null
    var subscription: String? = null
    var successful: Boolean? = null
    var error: String? = null
    var data: Map<String, Any>? = null
    var ext: Map<String, Any>? = null
    var advice: Advice? = null
    // Bits 2, 3 and 4 match the parameter positions of subscription, successful and error; no
    // other bit is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> channel = nullableStringAdapter.fromJson(reader)
        1 -> clientId = nullableStringAdapter.fromJson(reader)
        2 -> {
          subscription = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // supplied.
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          successful = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          error = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> data = nullableMapOfStringAnyAdapter.fromJson(reader)
        6 -> ext = nullableMapOfStringAnyAdapter.fromJson(reader)
        7 -> advice = nullableAdviceAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // -1 with bits 2, 3 and 4 cleared (values 4, 8 and 16) gives 0xffffffe3, which is reached only
    // when all three keys appeared; if only error appeared, mask is 0xffffffef and the reflective
    // path runs.
    if (mask == 0xffffffe3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Message(
          channel = channel,
          clientId = clientId,
          subscription = subscription,
          successful = successful,
          error = error,
          data = data,
          ext = ext,
          advice = advice
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Message> = this.constructorRef ?:
          Message::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          Map::class.java, Map::class.java, Advice::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Unset defaulted slots receive null here, and the constructor substitutes its default for
      // each bit still set in mask.
      return localConstructor.newInstance(
          channel,
          clientId,
          subscription,
          successful,
          error,
          data,
          ext,
          advice,
          mask,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Message?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("channel")
    // Null values are handed to the nullable adapter; whether they appear as JSON null depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.channel)
    writer.name("clientId")
    nullableStringAdapter.toJson(writer, value_.clientId)
    writer.name("subscription")
    nullableStringAdapter.toJson(writer, value_.subscription)
    writer.name("successful")
    nullableBooleanAdapter.toJson(writer, value_.successful)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("data")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.data)
    writer.name("ext")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.ext)
    writer.name("advice")
    nullableAdviceAdapter.toJson(writer, value_.advice)
    writer.endObject()
  }

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Message").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<Message>? = null
}
