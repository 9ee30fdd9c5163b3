/*
 * Converts a BrandingSettingsContainer to and from a JSON object with four nested sections,
 * handing each section to a Moshi adapter taken once from the supplied Moshi. fromJson matches key
 * names against the options table, and the order of that table fixes the branch indices in its
 * when. Any section whose key is absent stays null. toJson writes all four keys in the same order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused")
public class BrandingSettingsContainerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BrandingSettingsContainer>() {
  /**
   * The position of each name here is the index that selectName returns, so reordering this list
   * means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "virtualAgentProfile",
      "contactMenuSettings",
      "contactSettings",
      "brandingProperties")

  /**
   * Each nested adapter is looked up once, at construction, and reused for every read and write.
   * The third argument is the property name Moshi attaches to lookup errors.
   */
  private val nullableVirtualAgentProfileAdapter: JsonAdapter<VirtualAgentProfile?> =
      moshi.adapter(VirtualAgentProfile::class.java, emptySet(), "virtualAgentProfile")

  private val nullableContactMenuSettingsAdapter: JsonAdapter<ContactMenuSettings?> =
      moshi.adapter(ContactMenuSettings::class.java, emptySet(), "contactMenuSettings")

  private val nullableContactSettingsAdapter: JsonAdapter<ContactSettings?> =
      moshi.adapter(ContactSettings::class.java, emptySet(), "contactSettings")

  private val nullableBrandingPropertiesAdapter: JsonAdapter<BrandingProperties?> =
      moshi.adapter(BrandingProperties::class.java, emptySet(), "brandingProperties")

  @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
  public override fun fromJson(reader: JsonReader): BrandingSettingsContainer? {
    // All four locals start null, so a section whose key never appears is passed to the
    // constructor as null.
    var virtualAgentProfile: VirtualAgentProfile? = null
    var contactMenuSettings: ContactMenuSettings? = null
    var contactSettings: ContactSettings? = null
    var brandingProperties: BrandingProperties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matching option, or -1 for any other key.
      when (reader.selectName(options)) {
        // If a key repeats in the JSON, each occurrence is read and the last one wins.
        0 -> virtualAgentProfile = nullableVirtualAgentProfileAdapter.fromJson(reader)
        1 -> contactMenuSettings = nullableContactMenuSettingsAdapter.fromJson(reader)
        2 -> contactSettings = nullableContactSettingsAdapter.fromJson(reader)
        3 -> brandingProperties = nullableBrandingPropertiesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so the reader
          // ends up at the next name.
          reader.skipValue()
        }
      }
    }
    // This consumes the closing brace. It only succeeds once the loop has read every pair.
    reader.endObject()
    return BrandingSettingsContainer(
      virtualAgentProfile = virtualAgentProfile,
      contactMenuSettings = contactMenuSettings,
      contactSettings = contactSettings,
      brandingProperties = brandingProperties,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BrandingSettingsContainer?) {
    // Only the nested sections may be null. A null container fails here before anything is
    // written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its section is null, so the output always has the same four
    // names in options order.
    writer.beginObject()
    writer.name("virtualAgentProfile")
    nullableVirtualAgentProfileAdapter.toJson(writer, value_.virtualAgentProfile)
    writer.name("contactMenuSettings")
    nullableContactMenuSettingsAdapter.toJson(writer, value_.contactMenuSettings)
    writer.name("contactSettings")
    nullableContactSettingsAdapter.toJson(writer, value_.contactSettings)
    writer.name("brandingProperties")
    nullableBrandingPropertiesAdapter.toJson(writer, value_.brandingProperties)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("BrandingSettingsContainer").append(')')
      }
}
