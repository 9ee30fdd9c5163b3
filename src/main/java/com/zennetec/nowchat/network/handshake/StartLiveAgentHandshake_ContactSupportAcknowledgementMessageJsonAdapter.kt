/*
 * Converts a ContactSupportAcknowledgementMessage to and from JSON. Eleven keys are read into
 * locals, and the nested actionMessage object is decoded by the adapter that Moshi supplies for
 * ContactSupportAcknowledgementMessageActionMessageData. The ten keys before actionMessage each
 * own one bit of mask0. When all ten are present the plain constructor is used; otherwise a cached
 * reflective constructor supplies the defaults. actionMessage has no default and must always be
 * present. toJson writes the same eleven keys in a fixed order.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

internal class StartLiveAgentHandshake_ContactSupportAcknowledgementMessageJsonAdapter(moshi: Moshi) :
        JsonAdapter<StartLiveAgentHandshake.ContactSupportAcknowledgementMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("receiveTime", "@class",
            "isAgent", "conversationId", "messageId", "links", "taskId", "direction", "sendTime",
            "sessionId", "actionMessage")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "receiveTime")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "actionClass")

    /**
     * isAgent and direction use non-null adapters. A JSON null for either is rejected in fromJson,
     * while a missing key leaves the property to its default.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isAgent")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "links")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "direction")

    private val contactSupportAcknowledgementMessageActionMessageDataAdapter:
            JsonAdapter<StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData> =
            moshi.adapter(StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData::class.java,
                    emptySet(), "actionMessage")

    @Volatile
    private var constructorRef:
            Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessage>? =
            null

    override fun fromJson(reader: JsonReader):
            StartLiveAgentHandshake.ContactSupportAcknowledgementMessage {
        // Bits 0 to 9 belong to receiveTime, actionClass, isAgent, conversationId, messageId,
        // links, taskId, direction, sendTime and sessionId, in that order, and each is cleared
        // when its key is read.
        var mask0 = -1
        var receiveTime: Long? = null
        var actionClass: String? = null
        var isAgent: Boolean? = false
        var conversationId: String? = null
        var messageId: String? = null
        var links: List<String>? = null
        var taskId: String? = null
        var direction: String? = null
        var sendTime: Long? = null
        var sessionId: String? = null
        var actionMessage:
                StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData? =
                null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    receiveTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    actionClass = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    isAgent = booleanAdapter.fromJson(reader)
                    // Throws when the JSON value is null, because isAgent is a non-null Boolean;
                    // an absent key simply leaves bit 2 set.
                    if (isAgent == null) {
                        throw Util.unexpectedNull("isAgent", "isAgent", reader)
                    }
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    messageId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    links = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    taskId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    direction = stringAdapter.fromJson(reader)
                    // Same rule as isAgent: an explicit null for direction fails, but leaving the
                    // key out lets the constructor use its default.
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    sendTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    sessionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    // actionMessage clears no mask bit because it has no default. It is checked
                    // twice: a JSON null fails here, and a missing key fails after endObject.
                    actionMessage =
                            contactSupportAcknowledgementMessageActionMessageDataAdapter.fromJson(reader)
                    // Raises an exception naming actionMessage and the reader's path, rather than
                    // storing null in a non-null property.
                    if (actionMessage == null) {
                        throw Util.unexpectedNull("actionMessage", "actionMessage", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -1024 is 1023.inv(), so it means bits 0 to 9 are all cleared and every defaulted key
        // arrived. Example: if only sendTime is missing, bit 8 stays set and mask0 is -768, which
        // sends control to the reflective branch.
        if (mask0 == (-1024).toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            return StartLiveAgentHandshake.ContactSupportAcknowledgementMessage(
                    receiveTime,
                    actionClass,
                    isAgent as Boolean,
                    conversationId,
                    messageId,
                    links,
                    taskId,
                    direction as String,
                    sendTime,
                    sessionId,
                    actionMessage ?: throw Util.missingProperty("actionMessage", "actionMessage",
                            reader))
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor:
                    Constructor<StartLiveAgentHandshake.ContactSupportAcknowledgementMessage>? =
                    constructorRef
                            ?: StartLiveAgentHandshake.ContactSupportAcknowledgementMessage::class.java.getDeclaredConstructor(
                                    Long::class.javaObjectType,
                                    String::class.java,
                                    Boolean::class.javaPrimitiveType,
                                    String::class.java,
                                    String::class.java,
                                    List::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Long::class.javaObjectType,
                                    String::class.java,
                                    StartLiveAgentHandshake.ContactSupportAcknowledgementMessageActionMessageData::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Even on this path, a missing actionMessage ends decoding with missingProperty before
            // the constructor runs. mask0 tells the constructor which of the first ten arguments
            // to replace with defaults, and the trailing null fills the marker parameter.
            return localConstructor!!.newInstance(receiveTime, actionClass, isAgent, conversationId,
                    messageId, links, taskId, direction, sendTime, sessionId,
                    actionMessage ?: throw Util.missingProperty("actionMessage", "actionMessage",
                            reader),
                    mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter,
                        value_: StartLiveAgentHandshake.ContactSupportAcknowledgementMessage?) {
        // A null value is refused here; to write JSON null the caller must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("receiveTime")
        nullableLongAdapter.toJson(writer, value_.receiveTime)
        // Written under "@class" so that the output reads back through the same options entry.
        writer.name("@class")
        nullableStringAdapter.toJson(writer, value_.actionClass)
        writer.name("isAgent")
        booleanAdapter.toJson(writer, value_.isAgent)
        writer.name("conversationId")
        nullableStringAdapter.toJson(writer, value_.conversationId)
        writer.name("messageId")
        nullableStringAdapter.toJson(writer, value_.messageId)
        writer.name("links")
        nullableListOfStringAdapter.toJson(writer, value_.links)
        writer.name("taskId")
        nullableStringAdapter.toJson(writer, value_.taskId)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("sendTime")
        nullableLongAdapter.toJson(writer, value_.sendTime)
        writer.name("sessionId")
        nullableStringAdapter.toJson(writer, value_.sessionId)
        writer.name("actionMessage")
        // The nested object is written by the same adapter that decodes it.
        contactSupportAcknowledgementMessageActionMessageDataAdapter.toJson(writer,
                value_.actionMessage)
        writer.endObject()
    }

    override fun toString(): String = buildString(82) {
        append("GeneratedJsonAdapter(").append("StartLiveAgentHandshake.ContactSupportAcknowledgementMessage").append(')')
    }
}
