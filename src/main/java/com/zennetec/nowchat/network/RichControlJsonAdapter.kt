/*
 * Converts RichControl to and from JSON through one Moshi delegate adapter per property type, all
 * built once in the constructor. fromJson accepts keys in any order, skips unknown ones, and
 * records in a bit mask which defaulted properties appeared. If all five appeared it calls the
 * primary constructor; otherwise it reflectively calls the synthetic defaults constructor, cached
 * after the first lookup. toJson writes all seven keys in declaration order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RichControlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RichControl>() {
  /**
   * selectName returns indices in this order, so the when branches 0 to 6 in fromJson must match
   * it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uiType", "type",
      "value", "model", "uiMetaData", "progressMessages", "header")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uiType")

  private val typeAdapter: JsonAdapter<RichControl.Type> = moshi.adapter(RichControl.Type::class.java,
      emptySet(), "type")

  private val nullableModelAdapter: JsonAdapter<Model?> = moshi.adapter(Model::class.java, emptySet(), "model")

  private val nullableUIMetadataControlAdapter: JsonAdapter<UIMetadataControl?> =
      moshi.adapter(UIMetadataControl::class.java, emptySet(), "uiMetaData")

  private val listOfProgressMessageAdapter: JsonAdapter<List<ProgressMessage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProgressMessage::class.java),
      emptySet(), "progressMessages")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "header")

  /**
   * Set on the first reflective decode and reused afterwards; volatile so other threads see the
   * stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<RichControl>? = null


  override fun fromJson(reader: JsonReader): RichControl {
    var uiType: String? = null
    var type: RichControl.Type? = null
    var value: String? = null
    var model: Model? = null
    var uiMetaData: UIMetadataControl? = null
    var progressMessages: List<ProgressMessage>? = null
    var header: String? = null
    // Starts with every bit set; each defaulted property clears the bit at its constructor
    // position, for example value at index 2 clears 0x4.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
              }
        // uiType has no default and no mask bit; when the key is absent it stays null and is
        // passed as null.
        0 -> uiType = nullableStringAdapter.fromJson(reader)

        1 -> {
                type = typeAdapter.fromJson(reader)
                // type is non-null in RichControl, so an explicit JSON null fails here, while a
                // missing key fails later at construction.
                if (type == null) {
                  throw Util.unexpectedNull("type", "type", reader)
                }
              }
        2 -> {
                value = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x00000004.inv()
              }
        3 -> {
                model = nullableModelAdapter.fromJson(reader)
                mask = mask and 0x00000008.inv()
              }
        4 -> {
                uiMetaData = nullableUIMetadataControlAdapter.fromJson(reader)
                mask = mask and 0x00000010.inv()
              }
        5 -> {
                progressMessages = listOfProgressMessageAdapter.fromJson(reader)
                // progressMessages is non-null, so an explicit null is rejected instead of falling
                // back to the empty-list default.
                if (progressMessages == null) {
                  throw Util.unexpectedNull("progressMessages",
                      "progressMessages", reader)
                }
                mask = mask and 0x00000020.inv()
              }
        6 -> {
                header = stringAdapter.fromJson(reader)
                if (header == null) {
                  throw Util.unexpectedNull("header_", "header", reader)
                }
                mask = mask and 0x00000040.inv()
              }
      }
    }
    reader.endObject()
    // 0xFFFFFF83 is -1 with bits 0x4 through 0x40 (0x7C) cleared, meaning value, model,
    // uiMetaData, progressMessages and header all appeared; the casts below hold because null was
    // rejected when they were read.
    if (mask == 0xFFFFFF83.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return RichControl(
          uiType = uiType,
          type = type ?: throw Util.missingProperty("type", "type", reader),
          value = value,
          model = model,
          uiMetaData = uiMetaData,
          progressMessages = progressMessages as List<ProgressMessage>,
          header = header as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        // Matches the seven property types, then an Int mask and the marker type that sets the
        // synthetic constructor apart from the primary one.
        localConstructorRef = RichControl::class.java.getDeclaredConstructor(
            String::class.java,
            RichControl.Type::class.java,
            String::class.java,
            Model::class.java,
            UIMetadataControl::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType!!,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
      }
      // Each still-set mask bit selects that property's default; for example, JSON with only
      // uiType and type keeps mask at -1, giving null value, model and uiMetaData, an empty list
      // and an empty header.
      return localConstructorRef.newInstance(
          uiType,
          type ?: throw Util.missingProperty("type", "type", reader),
          value,
          model,
          uiMetaData,
          progressMessages,
          header,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RichControl?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uiType")
    nullableStringAdapter.toJson(writer, value_.uiType)
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("model")
    nullableModelAdapter.toJson(writer, value_.model)
    writer.name("uiMetaData")
    nullableUIMetadataControlAdapter.toJson(writer, value_.uiMetaData)
    writer.name("progressMessages")
    listOfProgressMessageAdapter.toJson(writer, value_.progressMessages)
    writer.name("header")
    stringAdapter.toJson(writer, value_.header)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact length of GeneratedJsonAdapter(RichControl): 21 + 11 + 1 characters.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RichControl").append(')') }
}
