/*
 * Reads and writes SupportQueue as a JSON object with five members, all of them nullable. fromJson
 * fills one local per member and builds the instance directly. An absent member and an explicit
 * null therefore both end up as null, and no member is ever required. toJson emits all five names
 * in the order of options.
 */
package com.zennetec.nowchat.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportQueueJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportQueue>() {
    private val options: JsonReader.Options = JsonReader.Options.of("@type",
            "active", "averageWaitTime", "sysId", "queueAmbChannel")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "type")

    /**
     * Boolean::class.javaObjectType requests the boxed Boolean, which matches the nullable active
     * property rather than a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "active")

    /**
     * Capacity 34 is the exact length of the result: 21 for the prefix, 12 for the class name and
     * 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SupportQueue").append(')') }

    /**
     * Never throws for a missing or null member. A repeated member keeps its last value, and
     * unknown names are skipped together with their values.
     */
    override fun fromJson(reader: JsonReader): SupportQueue {
        var type: String? = null
        var active: Boolean? = null
        var averageWaitTime: String? = null
        var sysId: String? = null
        var queueAmbChannel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> active = nullableBooleanAdapter.fromJson(reader)
                2 -> averageWaitTime = nullableStringAdapter.fromJson(reader)
                3 -> sysId = nullableStringAdapter.fromJson(reader)
                4 -> queueAmbChannel = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SupportQueue(
            type = type,
            active = active,
            averageWaitTime = averageWaitTime,
            sysId = sysId,
            queueAmbChannel = queueAmbChannel
        )
    }

    /**
     * A null value_ throws instead of writing JSON null. Null properties are passed to the
     * nullable adapters, and the writer's serializeNulls setting decides whether their names are
     * kept.
     */
    override fun toJson(writer: JsonWriter, value_: SupportQueue?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("active")
        nullableBooleanAdapter.toJson(writer, value_.active)
        writer.name("averageWaitTime")
        nullableStringAdapter.toJson(writer, value_.averageWaitTime)
        writer.name("sysId")
        nullableStringAdapter.toJson(writer, value_.sysId)
        writer.name("queueAmbChannel")
        nullableStringAdapter.toJson(writer, value_.queueAmbChannel)
        writer.endObject()
    }
}
