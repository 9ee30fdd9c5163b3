/*
 * Reads and writes TopButtonConfig JSON with four keys. Writing emits them in a fixed order
 * through shared nullable adapters. Reading accepts the known keys in any order, skips unknown
 * ones, and records in a bit mask whether enabled appeared. When it did, the data class
 * constructor is called directly; otherwise Kotlin's synthetic default constructor is found by
 * reflection, cached, and used so enabled takes its default of false.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TopButtonConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopButtonConfig>() {

    /**
     * The indices 0 to 3 returned by selectName follow this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("displayText", "label", "value", "enabled")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayText")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    @Volatile
    private var constructorRef: Constructor<TopButtonConfig>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(TopButtonConfig)"
    }

    override fun toJson(writer: JsonWriter, value: TopButtonConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("displayText")
        nullableStringAdapter.toJson(writer, value.displayText)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value.value)
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, value.enabled)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TopButtonConfig {

        try {
            reader.beginObject()
            var displayText: String? = null
            var label: String? = null
            var value: String? = null
            var enabled: Boolean? = null
            // -1 sets every bit; in the synthetic constructor a set bit means "use the default",
            // and bit 3 belongs to enabled, the only parameter with a default.
            var mask = -1
            while (reader.hasNext()) {

                when (reader.selectName(options)) {
                    -1 -> {
                        // Keys not in options are skipped together with their values; string
                        // fields missing from the JSON stay null.
                        reader.skipName()
                        reader.skipValue()
                    }

                    0 -> displayText = nullableStringAdapter.fromJson(reader)
                    1 -> label = nullableStringAdapter.fromJson(reader)
                    2 -> value = nullableStringAdapter.fromJson(reader)
                    3 -> {
                        enabled = nullableBooleanAdapter.fromJson(reader)
                        // Clearing bit 3 tells the constructor to take the parsed value, even when
                        // it is JSON null.
                        mask = mask and 0xfffffff7.toInt()
                    }
                }
            }
            reader.endObject()
            // -9 is -1 with bit 3 cleared, so enabled was present. For {"enabled": null} this path
            // gives enabled = null, while {"label": "x"} keeps mask -1 and takes the reflective
            // path, where enabled becomes false.
            if (mask == -9) {
                return TopButtonConfig(displayText, label, value, enabled)
            }
            var constructor = this.constructorRef
            if (null == constructor) {
                // The synthetic constructor takes the four fields, then the int mask, then a
                // DefaultConstructorMarker, which is passed as null.
                constructor = TopButtonConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            return constructor!!.newInstance(
                displayText, label, value, enabled, mask, null
            )
        }catch(e: Throwable){
            throw e
        }
    }
}
