/*
 * Converts SessionSettings to and from JSON with Moshi. fromJson reads keys through the options
 * table into locals that all start as null, skips unknown keys, and passes the locals straight to
 * the constructor. Any absent key therefore leaves its property null, and no defaults mask is
 * needed because every property is nullable. toJson writes all five keys in the same order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SessionSettings>() {
    private val options: JsonReader.Options = JsonReader.Options
        .of("virtualAgentProfile", "contactSettings", "voiceEnabled", "textDirection",
                "liveAgentEnabled")

    private val nullableVirtualAgentProfileAdapter: JsonAdapter<VirtualAgentProfile?> =
        moshi.adapter(VirtualAgentProfile::class.java, emptySet(), "virtualAgentProfile")

    private val nullableContactSettingsAdapter: JsonAdapter<ContactSettings?> =
        moshi.adapter(ContactSettings::class.java, emptySet(), "contactSettings")

    /**
     * Built from the boxed Boolean type so JSON null is accepted; shared by voiceEnabled and
     * liveAgentEnabled.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "voiceEnabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "textDirection")

    /**
     * Capacity 37 is the length of the label built here.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("SessionSettings").append(')') }

    override fun fromJson(reader: JsonReader): SessionSettings {
        var virtualAgentProfile: VirtualAgentProfile? = null
        var contactSettings: ContactSettings? = null
        var voiceEnabled: Boolean? = null
        var textDirection: String? = null
        var liveAgentEnabled: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The indices returned here must follow the order of options. Unknown keys return -1
            // and are skipped with their values, and a duplicate key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> virtualAgentProfile = nullableVirtualAgentProfileAdapter.fromJson(reader)
                1 -> contactSettings = nullableContactSettingsAdapter.fromJson(reader)
                2 -> voiceEnabled = nullableBooleanAdapter.fromJson(reader)
                3 -> textDirection = nullableStringAdapter.fromJson(reader)
                4 -> liveAgentEnabled = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments tie each local to its property, so this call does not depend on the
        // constructor's parameter order.
        return SessionSettings(
            virtualAgentProfile = virtualAgentProfile,
            contactSettings = contactSettings,
            voiceEnabled = voiceEnabled,
            textDirection = textDirection,
            liveAgentEnabled = liveAgentEnabled
        )
    }

    /**
     * A null value throws rather than writing JSON null; wrap with nullSafe() to write nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: SessionSettings?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("virtualAgentProfile")
        nullableVirtualAgentProfileAdapter.toJson(writer, value_.virtualAgentProfile)
        writer.name("contactSettings")
        nullableContactSettingsAdapter.toJson(writer, value_.contactSettings)
        writer.name("voiceEnabled")
        nullableBooleanAdapter.toJson(writer, value_.voiceEnabled)
        writer.name("textDirection")
        nullableStringAdapter.toJson(writer, value_.textDirection)
        writer.name("liveAgentEnabled")
        nullableBooleanAdapter.toJson(writer, value_.liveAgentEnabled)
        writer.endObject()
    }
}
