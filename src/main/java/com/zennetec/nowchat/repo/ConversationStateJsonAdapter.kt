/*
 * Converts ConversationState to and from a JSON object whose keys match the property names,
 * delegating each field to an adapter obtained from the supplied Moshi. Reading collects values
 * into nullable locals and builds the state only after the object closes, so all five keys are
 * required. An explicit null throws unexpectedNull as soon as it is read, while a missing key
 * throws missingProperty after endObject. Writing emits the five keys in declaration order.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.internal.Util
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.SyncState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ConversationStateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConversationState>() {
  /**
   * selectName returns each key's index in this list, matching the when branches in fromJson; keys
   * outside the list yield -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allConversationItems", "allConversations",
      "currentChatState", "historySyncState", "lastUpdated")

  private val listOfConversationItemAdapter: JsonAdapter<List<ConversationItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ConversationItem::class.java), emptySet(),
      "allConversationItems")

  private val listOfConversationAdapter: JsonAdapter<List<Conversation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Conversation::class.java), emptySet(),
      "allConversations")

  private val chatStateAdapter: JsonAdapter<ChatState> = moshi.adapter(ChatState::class.java, emptySet(),
      "currentChatState")

  private val syncStateAdapter: JsonAdapter<SyncState> = moshi.adapter(SyncState::class.java, emptySet(),
      "historySyncState")

  /**
   * Requested for the primitive long type, matching the non-null lastUpdated property.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
      "lastUpdated")

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ConversationState").append(')')
  }

  override fun fromJson(reader: JsonReader): ConversationState {
    reader.beginObject()

    var allConversationItems: List<ConversationItem>? = null
    var allConversations: List<Conversation>? = null
    var currentChatState: ChatState? = null
    var historySyncState: SyncState? = null
    var lastUpdated: Long? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognised keys and their values are skipped, so extra fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        // If a key repeats, it is read again and the later value wins; the null check runs on each
        // occurrence.
        0 -> {
          allConversationItems = listOfConversationItemAdapter.fromJson(reader)
          if (allConversationItems == null) {
            throw Util.unexpectedNull("allConversationItems", "allConversationItems", reader)
          }
        }
        1 -> {
          allConversations = listOfConversationAdapter.fromJson(reader)
          if (allConversations == null) {
            throw Util.unexpectedNull("allConversations", "allConversations", reader)
          }
        }
        2 -> {
          currentChatState = chatStateAdapter.fromJson(reader)
          if (currentChatState == null) {
            throw Util.unexpectedNull("currentChatState", "currentChatState", reader)
          }
        }
        3 -> {
          historySyncState = syncStateAdapter.fromJson(reader)
          if (historySyncState == null) {
            throw Util.unexpectedNull("historySyncState", "historySyncState", reader)
          }
        }
        4 -> {
          lastUpdated = longAdapter.fromJson(reader)
          if (lastUpdated == null) {
            throw Util.unexpectedNull("lastUpdated", "lastUpdated", reader)
          }
        }
      }
    }
    reader.endObject()

    // These checks run after endObject, once the whole object has been consumed. A key that never
    // appeared leaves its local null, and the first such key in this order is the one reported.
    if (allConversationItems == null) {
      throw Util.missingProperty("allConversationItems", "allConversationItems", reader)
    }

    if (allConversations == null) {
      throw Util.missingProperty("allConversations", "allConversations", reader)
    }

    if (currentChatState == null) {
      throw Util.missingProperty("currentChatState", "currentChatState", reader)
    }

    if (historySyncState == null) {
      throw Util.missingProperty("historySyncState", "historySyncState", reader)
    }

    if (lastUpdated == null) {
      throw Util.missingProperty("lastUpdated", "lastUpdated", reader)
    }

    // The checks above leave every local non-null, so Kotlin smart-casts them to the constructor's
    // non-null parameter types.
    return ConversationState(
    		allConversationItems = allConversationItems,
    		allConversations = allConversations,
    		currentChatState = currentChatState,
    		historySyncState = historySyncState,
    		lastUpdated = lastUpdated
    )
  }

  override fun toJson(writer: JsonWriter, value_: ConversationState?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Conversation and item lists are written as nested arrays through the list adapters, each
    // element going through its own type's adapter.
    writer.beginObject()
    writer.name("allConversationItems")
    listOfConversationItemAdapter.toJson(writer, value_.allConversationItems)
    writer.name("allConversations")
    listOfConversationAdapter.toJson(writer, value_.allConversations)
    writer.name("currentChatState")
    chatStateAdapter.toJson(writer, value_.currentChatState)
    writer.name("historySyncState")
    syncStateAdapter.toJson(writer, value_.historySyncState)
    writer.name("lastUpdated")
    longAdapter.toJson(writer, value_.lastUpdated)
    writer.endObject()
  }
}
