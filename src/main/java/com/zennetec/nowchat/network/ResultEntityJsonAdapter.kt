/*
 * Parses and writes ResultEntity, where averageWaitTime is required and agentsAvailable may be
 * absent and take its Kotlin default. fromJson records in a bit mask which defaulted parameters
 * were missing. If none were missing, it calls the normal constructor. If a default is needed, it
 * calls the Kotlin synthetic defaults constructor, which it finds by reflection and caches in
 * constructorRef.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for ResultEntity data class.
 */
class ResultEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ResultEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("agentsAvailable", "averageWaitTime")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "agentsAvailable")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "averageWaitTime")

    @Volatile
    private var constructorRef: Constructor<ResultEntity>? = null

    override fun fromJson(reader: JsonReader): ResultEntity {
        var agentsAvailableValue: Boolean? = false
        var averageWaitTimeValue: String? = null
        // With all bits set, every defaulted parameter is still missing; bit 0 stands for
        // agentsAvailable.
        var providedFieldsMask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    agentsAvailableValue = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("agentsAvailable", "agentsAvailable", reader)
                    // Clear bit 0: agentsAvailable was present, so its default is not needed
                    providedFieldsMask = providedFieldsMask and 0xfffffffe.toInt()
                }
                1 -> {
                    averageWaitTimeValue = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("averageWaitTime", "averageWaitTime", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The mask equals 0xfffffffe only when bit 0 was cleared, meaning agentsAvailable was
        // present, so no default is needed.
        return if (providedFieldsMask == 0xfffffffe.toInt()) {
            ResultEntity(
                agentsAvailable = agentsAvailableValue!!,
                averageWaitTime = averageWaitTimeValue ?: throw Util.missingProperty("averageWaitTime", "averageWaitTime", reader)
            )
        } else {
            // The signature takes both properties, then an int mask whose set bits select
            // defaults, then the marker type Kotlin adds to such constructors.
            val constructor = this.constructorRef
                ?: ResultEntity::class.java.getDeclaredConstructor(
                    Boolean::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }

            // For {"averageWaitTime":"5m"} the mask is still -1, so bit 0 tells the constructor to
            // use false for agentsAvailable; the trailing null fills the marker slot.
            constructor.newInstance(
                agentsAvailableValue,
                averageWaitTimeValue ?: throw Util.missingProperty("averageWaitTime", "averageWaitTime", reader),
                providedFieldsMask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ResultEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("agentsAvailable")
        booleanAdapter.toJson(writer, value_.agentsAvailable)
        writer.name("averageWaitTime")
        stringAdapter.toJson(writer, value_.averageWaitTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResultEntity)"
}
