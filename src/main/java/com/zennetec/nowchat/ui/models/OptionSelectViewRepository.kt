package com.zennetec.nowchat.ui.models

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.ui.views.PaginationConfiguration
import javax.inject.Inject
import java.util.Locale

/**
 * This is a holder for the configuration related to the dialogs that present a list of options
 * to the user to select from, kept per message ID.
 */
@NowChatScope
class OptionSelectViewRepository @Inject constructor() {
    /**
     * Keyed by message ID; entries stay until they are cleared or replaced.
     */
    private val configurations: MutableMap<String, PaginationConfiguration> = mutableMapOf()

    companion object {
        // Sorts case-insensitively, then returns prefix matches first, then word-start matches,
        // then other substring matches.
        fun getSearchResults(options: List<Option<*>>, userInput: String): List<Option<*>> {
            val searchResults = arrayListOf<Option<*>>()
            val directResultsMatch = arrayListOf<Option<*>>()
            val approximateWordMatch = arrayListOf<Option<*>>()
            val midWordMatch = arrayListOf<Option<*>>()
            options
                .sortedBy { it.displayValue.lowercase(Locale.getDefault()) }
                .forEach {
                    when {
                        // Prefix matches take precedence, so each option lands in only one group.
                        it.displayValue.startsWith(userInput, ignoreCase = true) -> directResultsMatch.add(it)
                        // The leading space matches the input at the start of a later word, e.g.
                        // "Bank" in "Central Bank".
                        it.displayValue.contains(" $userInput", ignoreCase = true) -> approximateWordMatch.add(it)
                        // This last test is case-sensitive, unlike the two before it.
                        it.displayValue.contains(userInput) -> midWordMatch.add(it)
                    }
                }
            // Each group keeps its alphabetical order from the sort above.
            searchResults.addAll(directResultsMatch)
            searchResults.addAll(approximateWordMatch)
            searchResults.addAll(midWordMatch)
            return searchResults
        }
    }


    /**
     * Updates the [PaginationConfiguration] of views related to the provided message ID.
     */
    fun updateConfiguration(
        messageId: String,
        configuration: PaginationConfiguration
    ) {
        // Replaces any configuration already stored for this message.
        configurations.put(messageId, configuration)
    }

    /**
     * Returns the saved [PaginationConfiguration] for a message ID.
     */
    fun getConfiguration(messageId: String) = configurations[messageId]

    /**
     * Removes the saved configuration.
     */
    fun clearConfiguration(messageId: String) {
        configurations.remove(messageId)
    }
}
