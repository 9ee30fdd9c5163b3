/*
 * Converts FeedbackSingle to and from a JSON object with a single feedbackType key, handing the
 * value itself to the FeedbackType adapter from Moshi. Unknown keys are skipped, a repeated key
 * keeps its last value, and the key must be present and non-null.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class FeedbackState_FeedbackSingleJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackState.FeedbackSingle>() {

	/**
	 * Only index 0 exists, so selectName yields 0 for feedbackType and -1 for anything else.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("feedbackType")

	private val feedbackTypeAdapter: JsonAdapter<FeedbackType> = moshi.adapter(FeedbackType::class.java,
			emptySet(),
			"feedbackType")

	override fun fromJson(reader: JsonReader): FeedbackState.FeedbackSingle {
		var feedbackType: FeedbackType? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					feedbackType = feedbackTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedbackType",
							"feedbackType",
							reader)
				}
			}
		}
		reader.endObject()
		// An object such as {} or {"other":1} reaches here with feedbackType still null and fails
		// as a missing property.
		return FeedbackState.FeedbackSingle(feedbackType = feedbackType ?: throw MoshiUtil.missingProperty("feedbackType",
				"feedbackType",
				reader))
	}

	override fun toJson(writer: JsonWriter, value_: FeedbackState.FeedbackSingle?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("feedbackType")
		feedbackTypeAdapter.toJson(writer, value_.feedbackType)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(FeedbackState.FeedbackSingle)"
}
