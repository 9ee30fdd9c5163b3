/*
 * Converts SimpleLiveAgentMessage to and from JSON objects with Moshi. fromJson reads names in any
 * order, skips unknown ones, and records in an int mask which defaulted properties appeared. The
 * mask then chooses between the primary constructor and Kotlin's default-arguments constructor,
 * which is found by reflection and cached in constructorRef. The six properties without defaults
 * must be present and non-null, or reading fails. toJson writes all eight properties in a fixed
 * order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SimpleLiveAgentMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SimpleLiveAgentMessage>() {
    /**
     * Names are matched by position: the index selectName returns is the case number in fromJson,
     * so reordering this list means renumbering those cases.
     */
    private val options = JsonReader.Options.of(
        "messageId", "taskId", "sessionId", "conversationId", "text", "sendTime", "direction", "deviceType",
    )
    /**
     * One adapter serves all seven string properties, for both reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "messageId")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "sendTime")

    /**
     * Holds the default-arguments constructor after its first reflective lookup so later reads
     * skip that lookup; volatile makes the stored reference visible across threads, though two
     * racing threads may each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<SimpleLiveAgentMessage>? = null

    override fun fromJson(reader: JsonReader): SimpleLiveAgentMessage {
        var messageId: String? = null
        var taskId: String? = null
        var sessionId: String? = null
        var conversationId: String? = null
        var text: String? = null
        var sendTime: Long? = null
        var direction: String? = null
        var deviceType: String? = null
        // All bits set means every defaulted property is still missing; bit 6 (0x40) stands for
        // direction and bit 7 (0x80) for deviceType, matching their parameter positions, and a set
        // bit tells the default-arguments constructor to use that default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are dropped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated name overwrites the earlier value; a null result fails at once
                    // with unexpectedNull rather than at the missing-property check.
                    messageId = stringAdapter.fromJson(reader)
                    if (messageId == null) {
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                }
                1 -> {
                    taskId = stringAdapter.fromJson(reader)
                    if (taskId == null) {
                        throw Util.unexpectedNull("taskId", "taskId", reader)
                    }
                }
                2 -> {
                    sessionId = stringAdapter.fromJson(reader)
                    if (sessionId == null) {
                        throw Util.unexpectedNull("sessionId", "sessionId", reader)
                    }
                }
                3 -> {
                    conversationId = stringAdapter.fromJson(reader)
                    if (conversationId == null) {
                        throw Util.unexpectedNull("conversationId", "conversationId", reader)
                    }
                }
                4 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                5 -> {
                    sendTime = longAdapter.fromJson(reader)
                    if (sendTime == null) {
                        throw Util.unexpectedNull("sendTime", "sendTime", reader)
                    }
                }
                6 -> {
                    direction = stringAdapter.fromJson(reader)
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                    // Clearing the bit marks direction as supplied, so its default is not applied.
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    }
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()

        // Both defaulted properties were read, so the primary constructor can be used directly.
        if (mask == -193) {
            // Reached only when mask equals -1 & ~0x40 & ~0x80 = -193, which proves direction and
            // deviceType were read and non-null, so the !! assertions cannot fail; required
            // properties still go through missingProperty.
            return SimpleLiveAgentMessage(
                messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                taskId = taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
                sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                conversationId = conversationId
                    ?: throw Util.missingProperty("conversationId", "conversationId", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                sendTime = sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
                direction = direction!!,
                deviceType = deviceType!!,
            )
        }

        // Fallback when a defaulted property was absent: for example, if only direction was sent,
        // mask is -65, bit 7 stays set, and deviceType gets its default. The parameter list is the
        // eight property types plus the int mask and the marker type that the default-arguments
        // constructor takes.
        val ctor = constructorRef ?: SimpleLiveAgentMessage::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // direction and deviceType are null here only when their mask bit is set, and the
        // constructor then replaces them with the default; the trailing null fills the marker
        // parameter.
        return ctor.newInstance(
            messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
            taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
            sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
            conversationId ?: throw Util.missingProperty("conversationId", "conversationId", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
            direction,
            deviceType,
            mask,
            null,
        )
    }

    /**
     * Every property is written, defaults included, in declaration order; values equal to their
     * defaults are not left out.
     */
    override fun toJson(
        writer: JsonWriter,
        value: SimpleLiveAgentMessage?,
    ) {
        // A null value is refused rather than written as JSON null, since its properties are read
        // below.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value.messageId)
        writer.name("taskId")
        stringAdapter.toJson(writer, value.taskId)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)
        writer.name("conversationId")
        stringAdapter.toJson(writer, value.conversationId)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("sendTime")
        longAdapter.toJson(writer, value.sendTime)
        writer.name("direction")
        stringAdapter.toJson(writer, value.direction)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 44 is the exact length of the result: 20 + 1 + 22 + 1 characters.
        return buildString(44) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SimpleLiveAgentMessage")
            append(')')
        }
    }
}
