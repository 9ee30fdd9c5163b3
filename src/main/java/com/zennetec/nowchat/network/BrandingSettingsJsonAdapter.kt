/*
 * Converts BrandingSettings to and from JSON with snake_case keys: one Int named singleton and
 * nine optional strings. While reading, fromJson clears one bit of a mask for each key it meets.
 * If all ten keys were seen, it calls the primary constructor. Otherwise it calls, by reflection,
 * the constructor that takes the mask, so the class's declared defaults fill the absent
 * properties. That constructor is found once and cached in a volatile field that later calls
 * share.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
public class BrandingSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrandingSettings>() {
  /**
   * A name's index here is both its branch number in fromJson and its bit in mask0: index 0 is
   * 0x1, and index 9 is 0x200.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "singleton",
      "support_hours_label",
      "support_hours",
      "support_phone_label",
      "support_phone",
      "support_email",
      "support_email_label",
      "header_label",
      "subheader_label",
      "va_logo")

  /**
   * This adapter is used only for singleton.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "singleton")

  /**
   * One String adapter serves all nine string properties. The name passed is just the first of
   * them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "supportHoursLabel")

  /**
   * Volatile so that a constructor cached by one thread is visible to the others. Racing threads
   * may each look it up and store it, and any of the results works, so no lock is needed.
   */
  @Volatile
  private var constructorRef: Constructor<BrandingSettings>? = null

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  public override fun fromJson(reader: JsonReader): BrandingSettings? {
    // 0 is only a placeholder. If singleton is absent its bit stays set, and the defaults
    // constructor uses the declared default instead.
    var singleton: Int = 0
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    var supportHoursLabel: String? = null
    var supportHours: String? = null
    var supportPhoneLabel: String? = null
    var supportPhone: String? = null
    var supportEmail: String? = null
    var supportEmailLabel: String? = null
    var headerLabel: String? = null
    var subHeaderLabel: String? = null
    var vaLogo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // singleton is a non-null Int, so a JSON null here throws instead of being stored.
          singleton = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("singleton", "singleton", reader)
          // 0x1.inv() has every bit set except bit 0, so an untouched mask of -1 becomes -2. A
          // repeated key clears the same bit again with no further effect.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // A key whose value reads as null still clears its bit, so null, not the default,
          // reaches the object.
          supportHoursLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          supportHours = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          supportPhoneLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          supportPhone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          supportEmail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          supportEmailLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          headerLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          subHeaderLabel = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          vaLogo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 through 9 leaves ~0x3FF, which is -1024. Any other value means at least one
    // key was missing.
    if (mask0 == -1024) {
      // Every property was present, so the primary constructor can be used directly.
      return BrandingSettings(
        singleton,
        supportHoursLabel,
        supportHours,
        supportPhoneLabel,
        supportPhone,
        supportEmail,
        supportEmailLabel,
        headerLabel,
        subHeaderLabel,
        vaLogo,
      )
    }
    // Some properties were missing: use the synthetic defaults constructor with the mask.
    val localConstructor: Constructor<BrandingSettings> = this.constructorRef
        ?: BrandingSettings::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    // In mask0 a set bit means "use the default" for that argument, and the trailing null fills
    // the marker parameter. For example, JSON holding only singleton gives mask0 = -2, so all nine
    // strings take their defaults.
    return localConstructor.newInstance(
      singleton,
      supportHoursLabel,
      supportHours,
      supportPhoneLabel,
      supportPhone,
      supportEmail,
      supportEmailLabel,
      headerLabel,
      subHeaderLabel,
      vaLogo,
      mask0,
      null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrandingSettings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten keys are always written, null strings included, in the same order as options.
    writer.beginObject()
    writer.name("singleton")
    intAdapter.toJson(writer, value_.singleton)
    writer.name("support_hours_label")
    nullableStringAdapter.toJson(writer, value_.supportHoursLabel)
    writer.name("support_hours")
    nullableStringAdapter.toJson(writer, value_.supportHours)
    writer.name("support_phone_label")
    nullableStringAdapter.toJson(writer, value_.supportPhoneLabel)
    writer.name("support_phone")
    nullableStringAdapter.toJson(writer, value_.supportPhone)
    writer.name("support_email")
    nullableStringAdapter.toJson(writer, value_.supportEmail)
    writer.name("support_email_label")
    nullableStringAdapter.toJson(writer, value_.supportEmailLabel)
    writer.name("header_label")
    nullableStringAdapter.toJson(writer, value_.headerLabel)
    writer.name("subheader_label")
    nullableStringAdapter.toJson(writer, value_.subHeaderLabel)
    writer.name("va_logo")
    nullableStringAdapter.toJson(writer, value_.vaLogo)
    writer.endObject()
  }

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("BrandingSettings").append(')')
      }
}
