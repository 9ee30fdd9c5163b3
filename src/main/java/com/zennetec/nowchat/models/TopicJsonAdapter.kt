/*
 * Converts Topic to and from a JSON object with Moshi. fromJson matches each name against the
 * options table and sends each known value through one shared nullable String adapter. Unknown
 * names are skipped. toJson always writes the four keys in a fixed order.
 */
package com.zennetec.nowchat.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TopicJsonAdapter(moshi: Moshi) : JsonAdapter<Topic>() {
    /**
     * The when branches in fromJson depend on these index positions 0 to 3, so reordering the
     * names here means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "topicName", "title", "topicId")

    /**
     * One adapter serves all four fields because each is a nullable String. "type" only names the
     * field in error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): Topic {
        var type: String? = null
        var topicName: String? = null
        var title: String? = null
        var topicId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options. For example,
            // {"extra":1,"title":"x"} skips extra and sets title to "x".
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    topicName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    topicId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the next selectName would read it as a
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps the last value read.
        return Topic(
                type = type,
                topicName = topicName,
                title = title,
                topicId = topicId
            )
    }

    public override fun toJson(writer: JsonWriter, value: Topic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("topicName")
        nullableStringAdapter.toJson(writer, value.topicName)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("topicId")
        nullableStringAdapter.toJson(writer, value.topicId)
        writer.endObject()
    }

    /**
     * The builder's initial capacity of 27 matches the length of "GeneratedJsonAdapter(Topic)".
     */
    public override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Topic").append(')') 
    }
}
