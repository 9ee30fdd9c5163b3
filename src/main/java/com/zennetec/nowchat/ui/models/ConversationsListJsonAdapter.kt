/*
 * Converts a ConversationsList to and from a JSON object keyed enableShowMore,
 * conversationBasicInfoList, title and subTitle. Reading matches each name against a fixed options
 * table, parses values through delegate adapters fetched from Moshi at construction, skips unknown
 * names, and builds the object only after the closing brace. Writing emits the four keys in
 * declaration order through the same delegates and rejects a null value.
 */
package com.zennetec.nowchat.ui.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

/** JSON adapter for the ConversationsList model class */
class ConversationsListJsonAdapter(moshi: Moshi) : JsonAdapter<ConversationsList>() {

	/**
	 * Positions in this table are the case labels in fromJson, so reordering these names would
	 * route values into the wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("enableShowMore",
			"conversationBasicInfoList",
			"title",
			"subTitle")

	private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
			emptySet(),
			"enableShowMore")

	private val listOfConversationInfoAdapter: JsonAdapter<List<ConversationInfo>> = moshi.adapter(Types.newParameterizedType(List::class.java, ConversationInfo::class.java),
			emptySet(),
			"conversationBasicInfoList")

	/**
	 * Serves both title and subTitle, since both are plain strings.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(),
			"title")

	override fun fromJson(reader: JsonReader): ConversationsList {
		var enableShowMore: Boolean? = null
		var conversationBasicInfoList: List<ConversationInfo>? = null
		var title: String? = null
		var subTitle: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// A later duplicate key overwrites an earlier one; an explicit JSON null throws at
			// once, while an absent key is caught only after the loop.
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}

				0 -> {
					enableShowMore = booleanAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("enableShowMore",
							"enableShowMore",
							reader)
				}

				1 -> {
					conversationBasicInfoList = listOfConversationInfoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("conversationBasicInfoList",
							"conversationBasicInfoList",
							reader)
				}

				2 -> {
					title = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("title",
							"title",
							reader)
				}

				3 -> {
					subTitle = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("subTitle",
							"subTitle",
							reader)
				}
			}
		}
		reader.endObject()
		// A key never seen leaves its local null and is reported as a missing property, checked in
		// argument order, so {"title":"a"} fails on enableShowMore first.
		return ConversationsList(enableShowMore = enableShowMore ?: throw MoshiUtil.missingProperty("enableShowMore",
				"enableShowMore",
				reader),
				conversationBasicInfoList = conversationBasicInfoList ?: throw
				MoshiUtil.missingProperty("conversationBasicInfoList", "conversationBasicInfoList",
						reader),
				title = title ?: throw MoshiUtil.missingProperty("title", "title", reader),
				subTitle = subTitle ?: throw MoshiUtil.missingProperty("subTitle", "subTitle", reader))
	}

	override fun toJson(writer: JsonWriter, value_: ConversationsList?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("enableShowMore")
		booleanAdapter.toJson(writer, value_.enableShowMore)
		writer.name("conversationBasicInfoList")
		listOfConversationInfoAdapter.toJson(writer, value_.conversationBasicInfoList)
		writer.name("title")
		stringAdapter.toJson(writer, value_.title)
		writer.name("subTitle")
		stringAdapter.toJson(writer, value_.subTitle)
		writer.endObject()
	}

	override fun toString(): String = "GeneratedJsonAdapter(ConversationsList)"
}
