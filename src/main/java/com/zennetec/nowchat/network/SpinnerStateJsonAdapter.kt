/*
 * Converts SpinnerState to and from JSON with Moshi. Because every property has a default,
 * fromJson clears one mask bit for each property it finds. Unless all five appeared, it builds the
 * object through Kotlin's default-arguments constructor, which is looked up once by reflection and
 * kept in constructorRef. The two nullable properties accept JSON null, while the three Booleans
 * reject it. toJson writes the five properties in declaration order.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class SpinnerStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpinnerState>() {
    /**
     * The order fixes both the selectName index used as a case in fromJson and the bit that case
     * clears: index n clears bit n.
     */
    private val options = JsonReader.Options.of(
        "enabled",
        "waitTimeForLiveAgent",
        "actionMessageSubMessage",
        "showWaitTime",
        "allowLlmUiOverride",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")
    /**
     * The boxed Double type lets this adapter yield null for waitTimeForLiveAgent.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "waitTimeForLiveAgent")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "actionMessageSubMessage")

    @Volatile
    private var constructorRef: Constructor<SpinnerState>? = null

    override fun fromJson(reader: JsonReader): SpinnerState {
        // The Booleans start at false, not null, because in the fallback they are passed by
        // reflection into primitive boolean parameters, which cannot take null even when the mask
        // says to use the default.
        var enabled: Boolean? = false
        var waitTimeForLiveAgent: Double? = null
        var actionMessageSubMessage: String? = null
        var showWaitTime: Boolean? = false
        var allowLlmUiOverride: Boolean? = false
        // Bits 0 to 4 stand for the five properties in order; a set bit means the property is
        // missing, so its default applies.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    mask = mask and 1.inv()
                }
                1 -> {
                    // A JSON null is accepted and still clears the bit, so an explicit null is
                    // kept as given.
                    waitTimeForLiveAgent = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    actionMessageSubMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    showWaitTime = booleanAdapter.fromJson(reader)
                    if (showWaitTime == null) {
                        throw Util.unexpectedNull("showWaitTime", "showWaitTime", reader)
                    }
                    mask = mask and 8.inv()
                }
                4 -> {
                    allowLlmUiOverride = booleanAdapter.fromJson(reader)
                    if (allowLlmUiOverride == null) {
                        throw Util.unexpectedNull("allowLlmUiOverride", "allowLlmUiOverride", reader)
                    }
                    mask = mask and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // Every property was read, so the primary constructor can be used directly.
        if (mask == -32) {
            // The mask is -32 only when bits 0 to 4 were all cleared (-1 & ~0x1F), so the Boolean
            // !! assertions hold.
            return SpinnerState(
                enabled = enabled!!,
                waitTimeForLiveAgent = waitTimeForLiveAgent,
                actionMessageSubMessage = actionMessageSubMessage,
                showWaitTime = showWaitTime!!,
                allowLlmUiOverride = allowLlmUiOverride!!,
            )
        }

        // Example: {"enabled":true} leaves mask at -2, so the constructor keeps enabled true and
        // fills in null, null, false, false for the rest. The parameter types must mirror the
        // primary constructor, followed by the int mask and the marker.
        val ctor = constructorRef ?: SpinnerState::class.java.getDeclaredConstructor(
            Boolean::class.javaPrimitiveType,
            Double::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The trailing null fills the marker parameter.
        return ctor.newInstance(
            enabled,
            waitTimeForLiveAgent,
            actionMessageSubMessage,
            showWaitTime,
            allowLlmUiOverride,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: SpinnerState?,
    ) {
        // A null value is refused rather than written as JSON null, since its properties are read
        // below.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("waitTimeForLiveAgent")
        nullableDoubleAdapter.toJson(writer, value.waitTimeForLiveAgent)
        writer.name("actionMessageSubMessage")
        nullableStringAdapter.toJson(writer, value.actionMessageSubMessage)
        writer.name("showWaitTime")
        booleanAdapter.toJson(writer, value.showWaitTime)
        writer.name("allowLlmUiOverride")
        booleanAdapter.toJson(writer, value.allowLlmUiOverride)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 34 is the exact length of the result: 20 + 1 + 12 + 1 characters.
        return buildString(34) {
            append("GeneratedJsonAdapter")
            append('(')
            append("SpinnerState")
            append(')')
        }
    }
}
