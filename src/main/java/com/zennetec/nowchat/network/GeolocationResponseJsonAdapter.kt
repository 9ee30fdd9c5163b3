/*
 * Converts GeolocationResponse to and from a five-key JSON object, using Moshi adapters for
 * String, boxed Double, boxed Boolean and Error. fromJson stores each known key in a local and
 * clears that key's bit in a mask, skipping unknown keys. It builds through the primary
 * constructor only when all five keys appeared. Otherwise it passes the mask to the synthetic
 * defaults constructor, so missing fields take their declared defaults. toJson writes every key,
 * nulls included.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GeolocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GeolocationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "latitude", "longitude",
      "isGeoPermissionGrantedForNextUse", "error")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  /**
   * Shared by latitude and longitude; the boxed type lets a JSON null read as null instead of
   * needing a primitive number.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isGeoPermissionGrantedForNextUse")

  private val nullableErrorAdapter: JsonAdapter<Error?> =
      moshi.adapter(Error::class.java, emptySet(), "error")

  @Volatile
  private var constructorRef: Constructor<GeolocationResponse>? = null

  override fun fromJson(reader: JsonReader): GeolocationResponse {
    var status: String? = null
    var latitude: Double? = null
    var longitude: Double? = null
    // Starts as null, not false; the false default is applied only by the defaults constructor
    // when the key is absent, so an explicit JSON null stays null.
    var isGeoPermissionGrantedForNextUse: Boolean? = null
    var error: Error? = null
    // Bits 0 to 4 follow the order of the options table.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          latitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          longitude = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isGeoPermissionGrantedForNextUse = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          error = nullableErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has the low five bits cleared; for example, a body without "error" leaves bit 4
    // set (0xfffffff0) and goes to the else branch.
    return if (mask0 == 0xffffffe0.toInt()) {
      GeolocationResponse(
          status = status,
          latitude = latitude,
          longitude = longitude,
          isGeoPermissionGrantedForNextUse = isGeoPermissionGrantedForNextUse,
          error = error
      )
    } else {
      // The parameters are the five fields plus the int mask and the marker, matching the
      // newInstance arguments; concurrent first calls may each look the constructor up before the
      // cache is set.
      val localConstructor = this.constructorRef ?:
          GeolocationResponse::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Boolean::class.javaObjectType,
          Error::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          status,
          latitude,
          longitude,
          isGeoPermissionGrantedForNextUse,
          error,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GeolocationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.name("isGeoPermissionGrantedForNextUse")
    nullableBooleanAdapter.toJson(writer, value_.isGeoPermissionGrantedForNextUse)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GeolocationResponse").append(')') }
}
