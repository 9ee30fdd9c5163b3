/*
 * Converts Option objects to and from JSON with Moshi, using one adapter per property and an
 * adapter for the generic value built from the supplied type argument. fromJson matches names by
 * index against a fixed table and records in a bitmask which optional properties appeared. It then
 * builds the Option with the direct constructor when all optional properties were present.
 * Otherwise it calls the Kotlin default-argument constructor so missing ones take their declared
 * defaults; that constructor is found by reflection and cached in a shared field. toJson writes
 * all seven properties in a fixed order.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor
import java.lang.reflect.Type

/**
 * Moshi adapter for [Option] that reads and writes the value with the adapter of the type given for T.
 */
class OptionJsonAdapter<T>(moshi: Moshi, types: Array<Type>): JsonAdapter<Option<out T>>()  {
  /**
   * Positions 0 to 6 in this table are the indices selectName returns in fromJson, so reordering
   * it would mismatch the when branches and the mask bits.
   */
  private val options: JsonReader.Options
  private val stringAdapter: JsonAdapter<String>
  /**
   * Adapter for the single type argument T, taken from types[0].
   */
  private val tNullableAnyAdapter: JsonAdapter<T>
  private val booleanAdapter: JsonAdapter<Boolean>
  private val nullableDoubleAdapter: JsonAdapter<Double?>
  private val nullableStringAdapter: JsonAdapter<String?>
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>
  /**
   * Cached synthetic default-argument constructor; volatile so a reference stored by one thread is
   * visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<Option<T>>? = null
  init {
    // Option declares one type parameter, so any other count of type arguments throws
    // IllegalArgumentException.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], "
          .plus("but received ${types.size}") }
    this.options = JsonReader.Options.of("displayValue",
        "value",
        "selected",
        "priority",
        "attachment",
        "description",
        "promoted")
    this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "displayValue")
    this.tNullableAnyAdapter = moshi.adapter(types[0], emptySet(), "value")

    // Primitive boolean adapter, so selected is read as a non-null Boolean.
    this.booleanAdapter = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "selected")
    this.nullableDoubleAdapter = moshi.adapter(Double::class.javaObjectType, emptySet(), "priority")
    // Also used for description, which has the same String? type.
    this.nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "attachment")
    this.nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "promoted")
  }

  override fun fromJson(reader: JsonReader): Option<T>? {
    var displayValue_: String? = null
    // All 32 bits start set; a bit still set at the end tells the default constructor to use the
    // default for that parameter position.
    val mask0 = 0.inv()
    var maskResult: Int = mask0
    var value_: T? = null
    // Starts false, but in the reflective path this value is ignored unless bit 2 was cleared, so
    // the constructor default applies when the key is absent.
    var selected: Boolean? = false
    var priority: Double? = null
    var attachment: String? = null
    var description: String? = null
    var promoted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For the two required properties a JSON null throws at once, while absence is caught
        // after the loop; neither clears a mask bit.
        0 -> displayValue_ = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("displayValue", "displayValue", reader)
        1 -> value_ = tNullableAnyAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("value__", "value", reader)
        2 -> {
          selected = booleanAdapter.fromJson(reader)
          if (selected == null) throw MoshiUtil.unexpectedNull("selected", "selected", reader)
          // Clears bit 2, matching selected's parameter position, to record that the JSON supplied
          // it.
          maskResult = maskResult and (1 shl 2).inv()
        }
        3 -> {
          // Nullable properties clear their bit even when the JSON value is null, so an explicit
          // null is kept instead of the default.
          priority = nullableDoubleAdapter.fromJson(reader)
          maskResult = maskResult and (1 shl 3).inv()
        }
        4 -> {
          attachment = nullableStringAdapter.fromJson(reader)
          maskResult = maskResult and (1 shl 4).inv()
        }
        5 -> {
          description = nullableStringAdapter.fromJson(reader)
          maskResult = maskResult and (1 shl 5).inv()
        }
        6 -> {
          promoted = nullableBooleanAdapter.fromJson(reader)
          maskResult = maskResult and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped, so extra fields in the JSON do not fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff83 has exactly bits 2 to 6 cleared, meaning all five optional properties were read;
    // JSON with only displayValue, value and selected leaves bits 3 to 6 set, giving 0xfffffffb,
    // so the reflective path runs instead.
    if (maskResult == 0xffffff83.toInt()) {
      return Option(
          displayValue = displayValue_ ?: throw MoshiUtil.missingProperty("displayValue", "displayValue", reader),
          value = value_ ?: throw MoshiUtil.missingProperty("value__", "value", reader),
          selected = selected!!,
          priority = priority,
          attachment = attachment,
          description = description,
          promoted = promoted
      )
    }

    // Reflectively call the data class constructor
    var localConstructorRef: Constructor<Option<T>>? = this.constructorRef
    // The lookup runs only while no constructor is cached; later calls reuse the stored reference.
    if (localConstructorRef == null)
    {
      // Matches Kotlin's synthetic constructor: the seven properties in declaration order with T
      // erased to Any, an Int bitmask of parameters to default, and a DefaultConstructorMarker
      // placeholder.
      localConstructorRef =
          (Option::class.java.getDeclaredConstructor(String::class.java,
              Any::class.java,
              Boolean::class.javaPrimitiveType,
              Double::class.javaObjectType,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              Int::class.javaPrimitiveType,
              MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<Option<T>>)
        .apply { this@OptionJsonAdapter.constructorRef = this }
    }
    // Required properties are checked before invoking, so a missing one raises Moshi's
    // missing-property error naming the JSON key.
    val localDisplayValue_ = displayValue_ ?: throw MoshiUtil.missingProperty("displayValue", "displayValue", reader)
    val localValue = value_ ?: throw MoshiUtil.missingProperty("value__", "value", reader)
    // The constructor ignores values whose mask bit is still set and uses the declared defaults
    // instead: false for selected and null for the rest.
    return  localConstructorRef.newInstance(
        localDisplayValue_, // displayValue_
        localValue, // value_
        selected, // selected
        priority, // priority
        attachment, // attachment
        description, // description
        promoted, // promoted
        maskResult, // mask0
        null // DefaultConstructorMarker
    )
  }

  override fun toJson(writer: JsonWriter, value_: Option<out T>?) {
    // Null input is rejected; callers that need null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written in declaration order and nulls are handed to the nullable adapters,
    // so whether null fields appear depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("displayValue")
    stringAdapter.toJson(writer, value_.displayValue)
    writer.name("value")
    tNullableAnyAdapter.toJson(writer, value_.value)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("priority")
    nullableDoubleAdapter.toJson(writer, value_.priority)
    writer.name("attachment")
    nullableStringAdapter.toJson(writer, value_.attachment)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("promoted")
    nullableBooleanAdapter.toJson(writer, value_.promoted)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapter's target type.
   */
  override fun toString(): String {
    return StringBuilder(28)
        .append("GeneratedJsonAdapter(").append("Option").append(')')
        .toString()
  }
}
