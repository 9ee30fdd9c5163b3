/*
 * Reads and writes ConversationsHistoryData as a JSON object with three ConversationsList fields,
 * all handled by one shared delegate adapter taken from Moshi. fromJson fills nullable locals as
 * names match and skips unknown keys. Once the object closes, it throws if any of the three is
 * still unset. toJson rejects a null value and writes the fields in a fixed order.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.internal.Util as MoshiUtil
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConversationsHistoryDataJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationsHistoryData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "activeConversations", "notificationConversations", "closedConversations"
    )

    /**
     * One adapter serves all three fields because they share a type, even though the field name
     * passed here is activeConversations.
     */
    private val conversationsListAdapter: JsonAdapter<ConversationsList> = moshi.adapter(
        ConversationsList::class.java, emptySet(), "activeConversations"
    )

    override fun fromJson(reader: JsonReader): ConversationsHistoryData {
        var activeConversations: ConversationsList? = null
        var notificationConversations: ConversationsList? = null
        var closedConversations: ConversationsList? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any of the three lists throws at once and names the field.
                0 -> activeConversations = conversationsListAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("activeConversations", "activeConversations", reader)

                1 -> notificationConversations = conversationsListAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("notificationConversations", "notificationConversations", reader)

                2 -> closedConversations = conversationsListAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull("closedConversations", "closedConversations", reader)

                -1 -> {
                    // Keys outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The arguments are positional, so they must follow the constructor's order: active, then
        // notification, then closed.
        return ConversationsHistoryData(
            activeConversations ?: throw MoshiUtil.missingProperty("activeConversations", "activeConversations", reader),
            notificationConversations ?: throw MoshiUtil.missingProperty("notificationConversations", "notificationConversations", reader),
            closedConversations ?: throw MoshiUtil.missingProperty("closedConversations", "closedConversations", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConversationsHistoryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The literal names must match options, or a written object would fail to read back with
        // missing-property errors.
        writer.beginObject()
        writer.name("activeConversations")
        conversationsListAdapter.toJson(writer, value_.activeConversations)

        writer.name("notificationConversations")
        conversationsListAdapter.toJson(writer, value_.notificationConversations)

        writer.name("closedConversations")
        conversationsListAdapter.toJson(writer, value_.closedConversations)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConversationsHistoryData)"
}
