/*
 * Converts LiveAgentMessage to and from a JSON object with nine named fields, using Moshi. Reading
 * walks the object once and matches each name against a fixed option list. Values go into local
 * variables through shared per-type adapters, and a bit mask records which of the two defaulted
 * fields, direction and deviceType, were seen. After the object ends, the mask picks either the
 * plain constructor or a defaults constructor found by reflection and cached for later reads.
 * Writing emits all nine fields in the same fixed order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LiveAgentMessageJsonAdapter(moshi: Moshi) : JsonAdapter<LiveAgentMessage>() {
    /**
     * The position of each name is the index selectName returns, so this list must stay in step
     * with the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "messageId",
        "taskId",
        "sessionId",
        "conversationId",
        "text",
        "sendTime",
        "direction",
        "deviceType",
        "richControl",
    )

    /**
     * This one adapter serves all eight string fields, although it is looked up under the
     * messageId name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "messageId",
    )

    /**
     * Looked up for the primitive long type, matching the sendTime constructor parameter.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType,
        emptySet(),
        "sendTime",
    )

    /**
     * This is the only adapter whose null result is kept, because richControl may be null.
     */
    private val nullableRichControlAdapter: JsonAdapter<RichControl?> = moshi.adapter(
        RichControl::class.java,
        emptySet(),
        "richControl",
    )

    /**
     * Filled on the first read that needs the defaults constructor and reused after that; it is
     * volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<LiveAgentMessage>? = null

    override fun fromJson(reader: JsonReader): LiveAgentMessage {
        // Starts with every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default. Bits 6 and 7 are cleared below when direction and deviceType are
        // read.
        var mask = -1
        reader.beginObject()
        var messageId: String? = null
        var taskId: String? = null
        var sessionId: String? = null
        var conversationId: String? = null
        var text: String? = null
        var sendTime: Long? = null
        var direction: String? = null
        var deviceType: String? = null
        var richControl: RichControl? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A field that is present but holds null fails here at once; a field that is
                // absent is caught only after the loop.
                0 -> messageId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messageId", "messageId", reader)
                1 -> taskId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("taskId", "taskId", reader)
                2 -> sessionId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sessionId", "sessionId", reader)
                3 -> conversationId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("conversationId", "conversationId", reader)
                4 -> text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)
                5 -> sendTime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sendTime", "sendTime", reader)
                6 -> {
                    direction = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("direction", "direction", reader)
                    // Clears bit 6, so -1 with 0x40 cleared gives -65.
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    deviceType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "deviceType", reader)
                    // Clears bit 7; once both bits are cleared, the mask is -1 with 0xC0 cleared,
                    // which is -193.
                    mask = mask and 0x00000080.inv()
                }
                // A null here is kept, and richControl clears no bit in the mask.
                8 -> richControl = nullableRichControlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A mask of -193 means both defaulted fields arrived, so every argument has a value and
        // the plain constructor is enough. For example, JSON with direction but no deviceType
        // leaves the mask at -65 and takes the reflective branch.
        if(mask == -193){
            return LiveAgentMessage(
                messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
                sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                conversationId ?: throw Util.missingProperty("conversationId", "conversationId", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
                direction as String,
                deviceType as String,
                richControl,
            )
        } else {
            // The defaults constructor takes the nine fields, then the int mask, then a marker
            // argument that sets it apart from the plain constructor.
            val localConstructor: Constructor<LiveAgentMessage> =
                this.constructorRef ?: LiveAgentMessage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    String::class.java,
                    String::class.java,
                    RichControl::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // direction or deviceType may be null here, and its set mask bit makes the constructor
            // use the default instead. The required fields are still checked, so a missing
            // messageId throws in either branch.
            return localConstructor.newInstance(
                messageId ?: throw Util.missingProperty("messageId", "messageId", reader),
                taskId ?: throw Util.missingProperty("taskId", "taskId", reader),
                sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
                conversationId ?: throw Util.missingProperty("conversationId", "conversationId", reader),
                text ?: throw Util.missingProperty("text", "text", reader),
                sendTime ?: throw Util.missingProperty("sendTime", "sendTime", reader),
                direction,
                deviceType,
                richControl,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LiveAgentMessage?) {
        // Null is rejected; callers that need nullable values wrap the adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, in the same order that the options list reads them.
        writer.beginObject()
        writer.name("messageId")
        stringAdapter.toJson(writer, value_.messageId)
        writer.name("taskId")
        stringAdapter.toJson(writer, value_.taskId)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.name("conversationId")
        stringAdapter.toJson(writer, value_.conversationId)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("sendTime")
        longAdapter.toJson(writer, value_.sendTime)
        writer.name("direction")
        stringAdapter.toJson(writer, value_.direction)
        writer.name("deviceType")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("richControl")
        // richControl goes through its nullable adapter, so a null value reaches the writer as
        // null.
        nullableRichControlAdapter.toJson(writer, value_.richControl)
        writer.endObject()
    }

    /**
     * 38 is only the starting capacity of the builder.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("LiveAgentMessage")
        append(')')
    }
}
