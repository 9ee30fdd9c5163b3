/*
 * Converts VirtualAgentProfile to and from a JSON object, using one shared nullable string adapter
 * for both properties. Reading matches each key against a fixed options table by index, skips
 * unknown keys along with their values, and builds the profile once the object closes. Writing
 * always emits both keys, null values included.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter that reads and writes a [VirtualAgentProfile] as a JSON object.
 */
internal class VirtualAgentProfileJsonAdapter(moshi: Moshi) : JsonAdapter<VirtualAgentProfile>() {

    /**
     * Index order drives the when in fromJson: 0 is avatar and 1 is name, so reordering these
     * strings would swap the fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatar", "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "avatar")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VirtualAgentProfile").append(')')
    }

    override fun fromJson(reader: JsonReader): VirtualAgentProfile {
        // Keys absent from the input leave these at null, so the profile gets null there rather
        // than an error.
        var avatar: String? = null
        var name: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> avatar = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VirtualAgentProfile(
            avatar = avatar,
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, value_: VirtualAgentProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("avatar")
        nullableStringAdapter.toJson(writer, value_.avatar)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
