/*
 * Reads and writes FeedbackDisabled as a JSON object that carries no data: any keys present are
 * skipped, and writing always produces {}.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FeedbackState_FeedbackDisabledJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackState.FeedbackDisabled>() {

	/**
	 * Empty, so selectName always returns -1 and every key falls into the skip branch.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of()

	override fun fromJson(reader: JsonReader): FeedbackState.FeedbackDisabled {
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A fresh instance each time; its equals and hashCode depend on type only, so any two
		// compare equal.
		return FeedbackState.FeedbackDisabled()

	}

	override fun toJson(writer: JsonWriter, value_: FeedbackState.FeedbackDisabled?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(FeedbackState.FeedbackDisabled)"
}
