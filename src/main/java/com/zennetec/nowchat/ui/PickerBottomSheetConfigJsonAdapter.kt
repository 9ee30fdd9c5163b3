/*
 * Converts PickerBottomSheetConfig to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed name table, reads its value with one of four per-type adapters, and records in a
 * bit mask which defaulted parameters appeared. The mask then decides between calling the
 * constructor directly and calling Kotlin's defaults constructor through a cached reflective
 * handle. toJson writes every property in declaration order, defaults included. The adapters and
 * the cached constructor are created once and shared by all calls.
 */
package com.zennetec.nowchat.ui

import com.squareup.moshi.internal.Util as MoshiUtil
import com.zennetec.nowchat.ui.models.Option
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

public class PickerBottomSheetConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PickerBottomSheetConfig>() {
  /**
   * Key order must match the constructor parameter order. selectName returns the index in this
   * table, and both the when branches and the mask bits (index n is bit n) rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messageId", "conversationId",
      "title", "initialOptions", "isMultiSelect", "totalOptionCount", "pageSize", "isMandatory",
      "preFilledOptions")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "messageId")

  /**
   * One adapter serves both initialOptions and preFilledOptions. The element type is Option with
   * an upper-bounded wildcard, which is the Java form of Option<*>.
   */
  private val listOfOptionOfNullableAnyAdapter: JsonAdapter<List<Option<*>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Option::class.java, Types.subtypeOf(Any::class.java))), emptySet(),
      "initialOptions")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isMultiSelect")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "totalOptionCount")

  @Volatile
  private var constructorRef: Constructor<PickerBottomSheetConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PickerBottomSheetConfig)"

  override fun fromJson(reader: JsonReader): PickerBottomSheetConfig {
    // All 32 bits start set. Reading a defaulted parameter clears its bit, so any bit still set
    // later tells the defaults constructor to use that parameter's declared default.
    var mask0 = -1
    reader.beginObject()
    var messageId: String? = null
    var conversationId: String? = null
    var title: String? = null
    var initialOptions: List<Option<*>>? = null
    var isMultiSelect: Boolean? = null
    // These placeholders are ignored for any parameter whose bit stays set. In that case the
    // declared defaults (0, 10, true, empty list) apply instead.
    var totalOptionCount: Int = 0
    var pageSize: Int = 0
    var isMandatory: Boolean = false
    var preFilledOptions: List<Option<*>>? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. An explicit JSON null throws for every field,
      // including the defaulted ones.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          messageId = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("messageId", "messageId", reader)
        }
        1 -> {
          conversationId = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("conversationId", "conversationId", reader)
        }
        2 -> {
          title = stringAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("title", "title", reader)
        }
        3 -> {
          initialOptions = listOfOptionOfNullableAnyAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("initialOptions", "initialOptions", reader)
        }
        4 -> {
          isMultiSelect = booleanAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("isMultiSelect", "isMultiSelect", reader)
        }
        5 -> {
          totalOptionCount = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("totalOptionCount", "totalOptionCount", reader)
          // Clears bit 5, which is totalOptionCount's index. The next three branches clear bits 6,
          // 7 and 8 the same way.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          pageSize = intAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("pageSize", "pageSize", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isMandatory = booleanAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("isMandatory", "isMandatory", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          preFilledOptions = listOfOptionOfNullableAnyAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("preFilledOptions", "preFilledOptions", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffe1f is -1 with bits 5 to 8 cleared, so this holds only when all four defaulted keys
    // were present. Example: JSON with the required keys plus only pageSize leaves mask0 at
    // 0xffffffbf, with bits 5, 7 and 8 still set. That takes the else branch, where pageSize comes
    // from the JSON and the other three get their defaults.
    if (mask0 == 0xfffffe1f.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PickerBottomSheetConfig(
          messageId = messageId ?: throw MoshiUtil.missingProperty("messageId", "messageId", reader),
          conversationId = conversationId ?: throw MoshiUtil.missingProperty("conversationId", "conversationId", reader),
          title = title ?: throw MoshiUtil.missingProperty("title", "title", reader),
          initialOptions = initialOptions ?: throw MoshiUtil.missingProperty("initialOptions", "initialOptions", reader),
          isMultiSelect = isMultiSelect ?: throw MoshiUtil.missingProperty("isMultiSelect", "isMultiSelect", reader),
          totalOptionCount = totalOptionCount,
          pageSize = pageSize,
          isMandatory = isMandatory,
          preFilledOptions = preFilledOptions as List<Option<*>>
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor for most optimized handling of
      // default parameter values
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PickerBottomSheetConfig> =
          this.constructorRef ?:
          PickerBottomSheetConfig::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, List::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Arguments follow the parameter list, then the mask and a null marker. A missing required
      // key still throws here, before the call is made.
      return localConstructor.newInstance(
          messageId ?: throw MoshiUtil.missingProperty("messageId", "messageId", reader),
          conversationId ?: throw MoshiUtil.missingProperty("conversationId", "conversationId", reader),
          title ?: throw MoshiUtil.missingProperty("title", "title", reader),
          initialOptions ?: throw MoshiUtil.missingProperty("initialOptions", "initialOptions", reader),
          isMultiSelect ?: throw MoshiUtil.missingProperty("isMultiSelect", "isMultiSelect", reader),
          totalOptionCount,
          pageSize,
          isMandatory,
          preFilledOptions,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all nine keys in a fixed order, defaulted ones included. Output read back by fromJson
   * therefore has every mask bit cleared and takes the direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: PickerBottomSheetConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("conversationId")
    stringAdapter.toJson(writer, value_.conversationId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("initialOptions")
    listOfOptionOfNullableAnyAdapter.toJson(writer, value_.initialOptions)
    writer.name("isMultiSelect")
    booleanAdapter.toJson(writer, value_.isMultiSelect)
    writer.name("totalOptionCount")
    intAdapter.toJson(writer, value_.totalOptionCount)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("isMandatory")
    booleanAdapter.toJson(writer, value_.isMandatory)
    writer.name("preFilledOptions")
    listOfOptionOfNullableAnyAdapter.toJson(writer, value_.preFilledOptions)
    writer.endObject()
  }
}
