/*
 * Reads and writes PushAps as JSON, mapping "thread-id" to threadId and handing alert to Moshi's
 * PushAlert adapter. While reading, a bit mask records which defaulted parameters were seen. When
 * alert is present, the constructor is called directly. Otherwise Kotlin's default-argument
 * constructor is looked up by reflection, cached, and given the mask so that it builds the default
 * alert.
 */
package com.zennetec.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PushApsJsonAdapter(moshi: Moshi) : JsonAdapter<PushAps>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alert", "thread-id")

  private val pushAlertAdapter: JsonAdapter<PushAlert> = moshi.adapter(PushAlert::class.java, emptySet(),
      "alert")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "threadId")

  /**
   * Caches the default-argument constructor after first use; concurrent first reads may each look
   * it up, and the last write stays.
   */
  @Volatile
  private var constructorRef: Constructor<PushAps>? = null

  override fun fromJson(reader: JsonReader): PushAps {
    var alert: PushAlert? = null
    var threadId: String? = null
    // All bits set means every defaulted parameter is still missing; bit 0 stands for alert.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            alert = pushAlertAdapter.fromJson(reader)
            // An explicit JSON null for alert fails the read instead of falling back to the
            // default.
            if (alert == null) {
              throw Util.unexpectedNull("alert", "alert", reader)
            }
            // Clears bit 0, so -1 becomes -2 (0xfffffffe), which marks alert as supplied.
            mask0 = mask0 and -2
          }
        1 -> {
            // threadId has no default, so it needs no mask bit; a missing or null value leaves it
            // null.
            threadId = nullableStringAdapter.fromJson(reader)
          }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }
    reader.endObject()
    // Example: {"alert":{},"thread-id":"t"} gives a mask of -2 and takes this direct call.
    return if (mask0 == 0xfffffffe.toInt()) {
      PushAps(
          alert = alert!!,
          threadId = threadId
      )
    } else {
      // Example: {"thread-id":"t"} leaves the mask at -1, so this path runs with params [null,
      // "t", -1, null] and the constructor builds PushAlert(null, null).
      val localConstructor = constructorRef
      val constructor: Constructor<PushAps>? = if (localConstructor == null) {
        // The parameter list is the two properties, then the int mask, then the marker type that
        // Kotlin adds to default-argument constructors.
        constructorRef = PushAps::class.java.getDeclaredConstructor(PushAlert::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef 
      } else {
        localConstructor
      }
      // The last slot stays null for the default constructor marker.
      val params = arrayOfNulls<Any?>(4)
      params[0] = alert
      params[1] = threadId
      params[2] = mask0
      constructor!!.newInstance(*params)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PushAps?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alert")
    pushAlertAdapter.toJson(writer, value_.alert)
    writer.name("thread-id")
    // The name written is "thread-id", which matches the read options.
    nullableStringAdapter.toJson(writer, value_.threadId)
    writer.endObject()
  }

  /**
   * Capacity 29: 21 for the prefix, 7 for PushAps and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("PushAps").append(')')
    }
}
