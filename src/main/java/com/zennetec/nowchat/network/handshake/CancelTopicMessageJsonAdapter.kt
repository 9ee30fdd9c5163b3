/*
 * Converts CancelTopicMessage to and from JSON. Reading matches each key against a fixed option
 * list, hands the value to a per-type adapter and clears one bit of a mask for each key seen. When
 * every key was present, the primary constructor is called. Otherwise a reflective synthetic
 * constructor receives the mask, so Kotlin fills in defaults for the missing fields. Writing emits
 * all six fields in a fixed order. The reflective constructor is looked up once and then reused.
 */
package com.zennetec.nowchat.network.handshake

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CancelTopicMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelTopicMessage>() {
    /**
     * Volatile, so a constructor cached by one thread is visible to others; concurrent first calls
     * may both look it up, which only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CancelTopicMessage>? = null

    /**
     * The option order defines the indexes 0 to 5 that selectName returns, and so which bit each
     * key clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sessionId", "conversationId",
        "messageId", "direction",
        "sendTime", "richControl"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "sessionId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "messageId"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "sendTime"
    )

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java, Any::class.java
            ),
            emptySet(), "richControl"
        )

    override fun toString(): String =
        StringBuilder(40)
            .append("GeneratedJsonAdapter(")
            .append("CancelTopicMessage")
            .append(')')
            .toString()

    override fun fromJson(reader: JsonReader): CancelTopicMessage {
        var sessionId: String? = null
        var conversationId: String? = null
        var messageId: String? = null
        var direction: String? = null
        var sendTime: Long? = 0
        var richControl: Map<String, Any>? = null

        reader.beginObject()
        // All bits start set; each key seen clears its own bit, from bit 0 (value 1) for sessionId
        // up to bit 5 (value 32) for richControl.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    sessionId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (1).inv()
                }
                1 -> {
                    conversationId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and (2).inv()
                }
                2 -> {
                    messageId = stringAdapter.fromJson(reader)
                    if (messageId == null) {
                        // An explicit JSON null for a non-null field fails here instead of falling
                        // back to the default.
                        throw Util.unexpectedNull("messageId", "messageId", reader)
                    }
                    mask0 = mask0 and (4).inv()
                }
                3 -> {
                    direction = stringAdapter.fromJson(reader)
                    if (direction == null) {
                        throw Util.unexpectedNull("direction", "direction", reader)
                    }
                    mask0 = mask0 and (8).inv()
                }
                4 -> {
                    sendTime = longAdapter.fromJson(reader)
                    if (sendTime == null) {
                        throw Util.unexpectedNull("sendTime", "sendTime", reader)
                    }
                    mask0 = mask0 and (16).inv()
                }
                5 -> {
                    richControl = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and (32).inv()
                }
            }
        }
        reader.endObject()
        // All six properties were present in the JSON
        if (mask0 == -64) {
            var sendTimeFinal = sendTime
            return CancelTopicMessage(
                sessionId = sessionId,
                conversationId = conversationId,
                messageId = messageId as String,
                direction = direction as String,
                sendTime = sendTimeFinal!!,
                richControl = richControl,
            )
        } else {
            var local = constructorRef
            if (local == null) {
                // This is the parameter list of Kotlin's synthetic defaults constructor: the six
                // fields, then the int mask and the marker type.
                val classes = arrayOf<Class<*>?>(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Map::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                local = CancelTopicMessage::class.java.getDeclaredConstructor(*classes)
                constructorRef = local
            }
            // Missing fields are passed as null or, for sendTime, 0, and the set mask bits make
            // the constructor substitute each default. For example, with only messageId missing,
            // mask0 is -64 or 4, which is -60.
            return local.newInstance(
                sessionId,
                conversationId,
                messageId,
                direction,
                sendTime,
                richControl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CancelTopicMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Fields are written in the same order as the read options.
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
        longAdapter.toJson(writer, value_.sendTime)
        writer.name("richControl")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.richControl)
        writer.endObject()
    }
}
