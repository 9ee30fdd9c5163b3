/*
 * Converts FeedbackMultiple to and from a JSON object holding feedbackType and a feedbackTypes
 * map. fromJson collects both fields in any order, skipping unknown keys, then requires both
 * before building the object; toJson writes them back in that fixed order.
 */
package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class FeedbackState_FeedbackMultipleJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackState.FeedbackMultiple>() {

	private val options: JsonReader.Options = JsonReader.Options.of("feedbackType",
			"feedbackTypes")

	private val feedbackTypeAdapter: JsonAdapter<FeedbackType> = moshi.adapter(FeedbackType::class.java,
			emptySet(),
			"feedbackType")

	/**
	 * JSON object names are always strings, so the Integer key type makes the map adapter convert
	 * each name, e.g. "3" becomes key 3, and a name that is not an integer fails the read.
	 */
	private val mapOfIntFeedbackTypeAdapter: JsonAdapter<Map<Int, FeedbackType>> =
			moshi.adapter(Types.newParameterizedType(Map::class.java, Integer::class.java, FeedbackType::class.java),
					emptySet(),
					"feedbackTypes")

	override fun fromJson(reader: JsonReader): FeedbackState.FeedbackMultiple {
		var feedbackType: FeedbackType? = null
		var feedbackTypes: Map<Int, FeedbackType>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					// An explicit null is rejected here, unlike an absent key, which is only
					// detected when the object is built.
					feedbackType = feedbackTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedbackType",
							"feedbackType",
							reader)
				}

				1 -> {
					feedbackTypes = mapOfIntFeedbackTypeAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("feedbackTypes",
							"feedbackTypes",
							reader)
				}
			}
		}
		reader.endObject()
		// Checked in parameter order, so an object missing both keys reports feedbackType.
		return FeedbackState.FeedbackMultiple(feedbackType = feedbackType ?: throw MoshiUtil.missingProperty("feedbackType",
				"feedbackType",
				reader),
				feedbackTypes = feedbackTypes ?: throw MoshiUtil.missingProperty("feedbackTypes", "feedbackTypes", reader))
	}

	/**
	 * Null input throws; wrap with nullSafe for nullable writes.
	 */
	override fun toJson(writer: JsonWriter, value_: FeedbackState.FeedbackMultiple?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("feedbackType")
		feedbackTypeAdapter.toJson(writer, value_.feedbackType)
		writer.name("feedbackTypes")
		mapOfIntFeedbackTypeAdapter.toJson(writer, value_.feedbackTypes)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(FeedbackState.FeedbackMultiple)"
}
