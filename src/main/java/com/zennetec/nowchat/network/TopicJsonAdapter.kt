/*
 * Parses a JSON object into a Topic through Moshi's @FromJson hook, reading topicName, type, title
 * and topicId as strings in any order.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.models.Topic
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

class TopicJsonAdapter{
    @FromJson
    fun fromJson(reader: JsonReader): Topic {
        // Fields absent from the JSON stay as empty strings, and a key that appears twice keeps
        // its last value.
        var type = ""
        var title = ""
        var topicName = ""
        var topicId = ""
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "topicName" -> {
                    topicName = reader.nextString()
                }
                "type" -> {
                    type = reader.nextString()
                }
                "title" -> {
                    title = reader.nextString()
                }
                "topicId" -> {
                    topicId = reader.nextString()
                }
            }
        }
        reader.endObject()
        return Topic(type, topicName, title, topicId)
    }
}
