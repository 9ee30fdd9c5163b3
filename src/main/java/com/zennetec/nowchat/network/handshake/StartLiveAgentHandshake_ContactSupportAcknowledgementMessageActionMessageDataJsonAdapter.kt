/*
 * Converts a ContactSupportAcknowledgementMessageActionMessageData to and from a JSON object with
 * the keys chatStage, topicId, systemActionName, type and ready. fromJson reads the keys in any
 * order into locals and records in the bit mask mask0 which ones arrived. If every tracked key is
 * present it calls the plain constructor. Otherwise it calls a cached reflective constructor that
 * fills in the data class's own defaults. toJson writes all five keys back in a fixed order.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class StartLiveAgentHandshake_ContactSupportAcknowledgementMessageActionMessageDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData>() {

    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * depend on this order; adding or reordering a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("chatStage", "topicId",
            "systemActionName", "type", "ready")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "chatStage")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "ready")

    @Volatile
    private var constructorRef:
            Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData>? =
            null

    override fun fromJson(reader: JsonReader):
            StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData {
        // Every bit starts set, and each key that arrives clears its own bit (topicId bit 1,
        // systemActionName bit 2, type bit 3, ready bit 4); a bit still set tells the defaults
        // constructor to use that parameter's default. chatStage clears no bit, so it never
        // decides which constructor runs.
        var mask0 = -1
        var chatStage: String? = null
        var topicId: String? = null
        var systemActionName: String? = null
        var type: String? = null
        var ready: Boolean? = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    chatStage = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    topicId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    systemActionName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    ready = booleanAdapter.fromJson(reader)
                    // A JSON null for ready is rejected with an exception naming the key and path;
                    // a missing key is not an error.
                    if (ready == null) {
                        throw Util.unexpectedNull("ready", "ready", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
            }
        }
        reader.endObject()
        // 30.inv() is -31, which has every bit set except bits 1 to 4, so this holds only when
        // topicId, systemActionName, type and ready all arrived. Example: without type, mask0 is
        // -1 with bits 1, 2 and 4 cleared, which is -23, so the reflective branch runs.
        if (mask0 == 30.inv()) {
            return StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData(
                    chatStage,
                    topicId,
                    systemActionName,
                    type,
                    ready as Boolean)
        } else {
            val localConstructor:
                    Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData>? =
                    constructorRef
                            ?: StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData::class.java.getDeclaredConstructor(
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Boolean::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults; the trailing
            // null fills the marker parameter.
            return localConstructor!!.newInstance(chatStage, topicId, systemActionName, type, ready,
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chatStage")
        nullableStringAdapter.toJson(writer, value_.chatStage)
        writer.name("topicId")
        nullableStringAdapter.toJson(writer, value_.topicId)
        writer.name("systemActionName")
        nullableStringAdapter.toJson(writer, value_.systemActionName)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("ready")
        booleanAdapter.toJson(writer, value_.ready)
        writer.endObject()
    }

    override fun toString(): String = buildString(99) {
        append("GeneratedJsonAdapter(").append("StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData").append(')')
    }
}
