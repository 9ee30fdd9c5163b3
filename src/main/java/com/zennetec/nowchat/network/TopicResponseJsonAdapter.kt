/*
 * Reads and writes TopicResponse JSON whose only known key is root, holding the topic list.
 * Writing emits root through the list adapter; reading skips other keys and leaves topics null
 * when root is missing.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.models.Topic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TopicResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TopicResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("root")

    /**
     * Elements are parsed by whatever adapter the Moshi instance resolves for Topic; the list
     * adapter handles the array around them.
     */
    private val nullableListOfTopicAdapter: JsonAdapter<List<Topic>?> = moshi.adapter(Types.newParameterizedType(
        List::class.java, Topic::class.java
    ), emptySet(), "topics")


    override fun toString(): String {
        return "GeneratedJsonAdapter(TopicResponse)"
    }

    override fun toJson(writer: JsonWriter, value: TopicResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("root")
        nullableListOfTopicAdapter.toJson(writer, value.topics)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TopicResponse {

        reader.beginObject()
        var topics: List<Topic>? = null

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // JSON null for root also gives null topics, an empty array gives an empty
                    // list, and a repeated root keeps its last value.
                    topics = nullableListOfTopicAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return TopicResponse(topics)

    }

}
