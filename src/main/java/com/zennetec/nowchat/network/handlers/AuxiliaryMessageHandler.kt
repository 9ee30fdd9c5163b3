/*
 * Turns search-result messages from the AMB into StandardSearchResult entries and stores them in
 * the repo as pending, together with the utterance that triggered them. A later
 * LIST_PICKER_CONTROL_MESSAGE passes its message id to the repo through savePendingSearchResults.
 * canHandle claims that type only while the repo reports pending results, so the search results
 * must arrive first. Other message types hit the no-op branch.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.repo.StandardSearchResultRepo
import com.zennetec.nowchat.ui.models.StandardSearchResult
import com.zennetec.nowchat.utilities.getMessageId
import com.squareup.moshi.JsonAdapter
import javax.inject.Inject

/**
 * Handles auxiliary messages incoming over the AMB that are not related to the normal chat history
 * flow.
 */
@NowChatScope
class AuxiliaryMessageHandler
@Inject
internal constructor(
  private val adapter: JsonAdapter<Map<String, Any>>,
  private val standardSearchResultRepo: StandardSearchResultRepo,
) : IncomingMessageHandler {

  override fun canHandle(type: MessageType): Boolean {
    // Any type is accepted while results are pending. handleMessage then ignores every type except
    // the two it names.
    return type == MessageType.STANDARD_SEARCH_RESULTS ||
      standardSearchResultRepo.hasPendingSearchResults()
  }

  override fun handleMessage(message: Message, type: MessageType) {
    when (type) {
      MessageType.STANDARD_SEARCH_RESULTS -> handleStandardSearchResults(message)
      MessageType.LIST_PICKER_CONTROL_MESSAGE -> savePendingSearchResults(message)
      else -> /* No-op */ null
    }
  }

  private fun handleStandardSearchResults(message: Message) {
    val standardSearchResultsJson = message.data?.get("standardSearchResults") as? String
    // If the payload is missing, is not a String, or is blank, the method returns without touching
    // the repo.
    if (standardSearchResultsJson.isNullOrBlank()) {
      NowChatLog.e("Standard search results message does not contain standardSearchResults data")
      return
    }

    // A parse exception is logged with the raw JSON. Both an exception and a null parse result
    // return early, leaving the repo unchanged.
    val parsedResults =
      try {
        adapter.fromJson(standardSearchResultsJson)
      } catch (e: Exception) {
        NowChatLog.e(
          "Failed to parse standard search results message: $standardSearchResultsJson",
          e,
        )
        return
      } ?: return

    // If the items path is missing or is not a List, the method returns and puts nothing.
    val items =
      parsedResults.getIn<List<Map<String, Any>>>("searchResultsTemplates", "items")
        ?: return

    val results =
      items.mapNotNull { item ->
        val template = item.getIn<String>("template")
        // Items without a String template, or without a propValues map, are dropped from the
        // results.
        if (template == null) return@mapNotNull null

        val propValues = item.getIn<Map<String, Any>>("propValues") ?: return@mapNotNull null
        val sysId = propValues.getIn<String>("clickAction", "actionPayload", "sysId")
        val table = propValues.getIn<String>("clickAction", "actionPayload", "table")
        val url = propValues.getIn<String>("clickAction", "actionPayload", "url")
        val navigationUrl = item.getIn<String>("model", "navigation_url")

        // Check that there's a valid click action or url
        val hasClickAction =
          (!sysId.isNullOrEmpty() && !table.isNullOrEmpty()) ||
            !url.isNullOrEmpty() ||
            !navigationUrl.isNullOrEmpty()

        // An item is kept if both sysId and table are non-empty, or if url or model.navigation_url
        // is non-empty. For example, a sysId with an empty table and no url is skipped.
        if (!hasClickAction) {
          NowChatLog.d(
            "Standard search result does not contain a valid click action or url - skipping"
          )
          null
        } else {
          StandardSearchResult(template, propValues)
        }
      }

    // A missing utterance becomes an empty string.
    val triggeringUtterance = parsedResults.getIn<String>("utterance").orEmpty()

    // The list may be empty if every item was dropped, and it is still stored.
    standardSearchResultRepo.putPendingSearchResults(results, triggeringUtterance)
  }

  private fun savePendingSearchResults(message: Message) {
    val messageId = message.getMessageId() ?: return
    standardSearchResultRepo.savePendingSearchResults(messageId)
  }

  companion object {
    /** Follows [path] through nested maps and returns the value at its end if it is a [T]. */
    private inline fun <reified T> Map<*, *>?.getIn(vararg path: String): T? {
      // Requires at least one path segment, because path.last() needs one. A non-map along the way
      // turns cur into null, so the result is null. For example, ("a","b") on {"a":{"b":"x"}}
      // gives "x". For a generic T such as List<Map<String, Any>>, only the raw List type is
      // checked.
      var cur: Map<*, *>? = this
      for (segment in path.dropLast(1)) {
        cur = cur?.get(segment) as? Map<*, *>
      }
      return cur?.get(path.last()) as? T
    }
  }
}
