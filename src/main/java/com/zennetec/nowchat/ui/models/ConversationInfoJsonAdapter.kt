/*
 * Converts ConversationInfo to and from JSON with Moshi. fromJson matches each name against
 * options and reads the value into a nullable local. After the object closes, it builds the result
 * and throws if a required field is missing. toJson writes all four fields in a fixed order. The
 * delegate adapters are obtained from Moshi once, at construction.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConversationInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationInfo>() {
    /**
     * selectName returns the position of a name in this list, and the when in fromJson maps
     * indexes 0 to 3 back to these fields, so the order must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "label", "hasUnreadMessages", "liveAgentActive"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "hasUnreadMessages")

    override fun fromJson(reader: JsonReader): ConversationInfo {
        var id: String? = null
        var label: String? = null
        var hasUnreadMessages: Boolean? = null
        var liveAgentActive: Boolean? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here straight away, while a field that is
                // absent fails only after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("id", "id", reader)
                // label accepts a JSON null, and if the key is absent it also stays null.
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> hasUnreadMessages = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("hasUnreadMessages", "hasUnreadMessages", reader)
                3 -> liveAgentActive = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("liveAgentActive", "liveAgentActive", reader)
                -1 -> {
                    // Index -1 means the name is not in options. Both the name and its value are
                    // skipped, so unknown keys are ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ConversationInfo(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            label = label,
            hasUnreadMessages = hasUnreadMessages ?: throw MoshiUtil.missingProperty("hasUnreadMessages", "hasUnreadMessages", reader),
            liveAgentActive = liveAgentActive ?: throw MoshiUtil.missingProperty("liveAgentActive", "liveAgentActive", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConversationInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // The names are written as literal strings, so they must match options for a value to read
        // back after being written.
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("hasUnreadMessages")
        booleanAdapter.toJson(writer, value_.hasUnreadMessages)
        writer.name("liveAgentActive")
        booleanAdapter.toJson(writer, value_.liveAgentActive)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationInfo)"
}
