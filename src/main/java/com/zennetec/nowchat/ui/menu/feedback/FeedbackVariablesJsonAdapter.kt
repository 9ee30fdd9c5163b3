/*
 * Converts FeedbackVariables to and from JSON with Moshi. Reading accepts fields in any order,
 * matches names through a prebuilt options table, and checks the required fields only after the
 * object closes. Writing emits the four fields in a fixed order.
 */
package com.zennetec.nowchat.ui.menu.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Adapter generated for @JsonClass(generateAdapter = true)
 */
internal class FeedbackVariablesJsonAdapter(moshi: Moshi) :
    JsonAdapter<FeedbackVariables>() {
  /**
   * The position of each name is the index that selectName returns in fromJson, so this order must
   * match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "messageId", 
    "cardIndex", 
    "value", 
    "additionalData")

  private val stringAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "messageId")

  /**
   * One nullable adapter is shared by both optional string fields.
   */
  private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "cardIndex")

  private val feedbackTypeAdapter: JsonAdapter<FeedbackType> =
      moshi.adapter(FeedbackType::class.java, emptySet(), "value")

  override fun fromJson(reader: JsonReader): FeedbackVariables {
    // Locals start as null so that an absent field can be detected after the loop. If a key
    // repeats, its last value wins.
    var messageId: kotlin.String? = null
    var cardIndex: kotlin.String? = null
    var value: FeedbackType? = null
    var additionalData: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for messageId or value throws; for cardIndex and additionalData
        // the null is kept.
        0 -> messageId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("messageId",
            "messageId", reader)
        1 -> cardIndex = nullableStringAdapter.fromJson(reader)
        2 -> value = feedbackTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("value__",
            "value", reader)
        3 -> additionalData = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing messageId or value throws missingProperty, while the optional fields stay null.
    return FeedbackVariables(
        messageId = messageId ?: throw MoshiUtil.missingProperty("messageId", "messageId", reader),
        cardIndex = cardIndex,
        value = value ?: throw MoshiUtil.missingProperty("value__", "value", reader),
        additionalData = additionalData
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedbackVariables?) {
    // A null top-level value throws; the message tells the caller to wrap the adapter with
    // nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    stringAdapter.toJson(writer, value_.messageId)
    writer.name("cardIndex")
    nullableStringAdapter.toJson(writer, value_.cardIndex)
    writer.name("value")
    feedbackTypeAdapter.toJson(writer, value_.value)
    writer.name("additionalData")
    nullableStringAdapter.toJson(writer, value_.additionalData)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(FeedbackVariables)"
}
