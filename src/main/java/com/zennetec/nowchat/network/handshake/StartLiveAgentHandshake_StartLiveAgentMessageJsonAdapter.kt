/*
 * Converts a StartLiveAgentMessage to and from a JSON object with the keys sessionId,
 * conversationId, messageId, direction, sendTime and richControl. fromJson reads the keys in any
 * order, and each present key clears its bit in mask0. When all six are present it calls the plain
 * constructor; otherwise it calls a cached reflective constructor that fills in defaults for the
 * missing ones. toJson writes all six keys back in the same fixed order.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class StartLiveAgentHandshake_StartLiveAgentMessageJsonAdapter(moshi: Moshi) :
        JsonAdapter<StartLiveAgentHandshake.StartLiveAgentMessage>() {

    /**
     * The position of each name is the index handled by the matching when branch in fromJson, so
     * the two must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "conversationId",
            "messageId", "direction", "sendTime", "richControl")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "messageId")

    /**
     * A non-null Long adapter: sendTime must be a JSON number when present, and null is rejected.
     */
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "sendTime")

    /**
     * richControl is decoded as an untyped map through Moshi's built-in Object adapter, so nested
     * JSON numbers come back as Double and nested objects as maps.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), emptySet(), "richControl")

    @Volatile
    private var constructorRef: Constructor<StartLiveAgentHandshake.StartLiveAgentMessage>? = null

    override fun fromJson(reader: JsonReader): StartLiveAgentHandshake.StartLiveAgentMessage {
        // Bits 0 to 5 belong to sessionId, conversationId, messageId, direction, sendTime and
        // richControl, in option order; a bit still set means that parameter takes its default.
        var mask0 = -1
        var sessionId: String? = null
        var conversationId: String? = null
        var messageId: String? = null
        var direction: String? = null
        var sendTime: Long? = 0L
        var richControl: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    messageId = stringAdapter.fromJson(reader)
                    // messageId may be left out, which uses its default, but an explicit JSON null
                    // throws because the property is a non-null String.
                    if (messageId == null) {
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    direction = stringAdapter.fromJson(reader)
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    sendTime = longAdapter.fromJson(reader)
                    // Same rule for sendTime: a missing key is allowed, but a null value fails.
                    if (sendTime == null) {
                        throw Util.unexpectedNull("sendTime", "sendTime", reader)
                    }
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    richControl = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
            }
        }
        reader.endObject()
        // -64 is 63.inv(), so this holds only when all six bits are cleared. Example: without
        // richControl, mask0 is 31.inv(), which is -32, and the reflective branch runs.
        if (mask0 == (-64).toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return StartLiveAgentHandshake.StartLiveAgentMessage(
                    sessionId,
                    conversationId,
                    messageId as String,
                    direction as String,
                    sendTime as Long,
                    richControl)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<StartLiveAgentHandshake.StartLiveAgentMessage>? =
                    constructorRef
                            ?: StartLiveAgentHandshake.StartLiveAgentMessage::class.java.getDeclaredConstructor(
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Long::class.javaPrimitiveType,
                                    Map::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The defaults constructor takes mask0 to pick which arguments to replace, plus a null
            // in the marker slot. The constructor is looked up only when constructorRef is still
            // empty.
            return localConstructor!!.newInstance(sessionId, conversationId, messageId, direction,
                    sendTime, richControl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: StartLiveAgentHandshake.StartLiveAgentMessage?) {
        // Writing requires a non-null message; nullSafe() is the way to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("conversationId")
        nullableStringAdapter.toJson(writer, value_.conversationId)
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("sendTime")
        // sendTime is always written as a JSON number, because the property is a non-null Long.
        longAdapter.toJson(writer, value_.sendTime)
        writer.name("richControl")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.richControl)
        writer.endObject()
    }

    override fun toString(): String = buildString(67) {
        append("GeneratedJsonAdapter(").append("StartLiveAgentHandshake.StartLiveAgentMessage").append(')')
    }
}
