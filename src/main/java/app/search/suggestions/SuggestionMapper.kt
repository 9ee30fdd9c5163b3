/*
 * Flattens an auto-complete response into display rows: for each group, an optional header, a
 * default row for the entered text, then one term row per value.
 */
package app.search.suggestions

import com.zennetec.sdk.rest.responces.GlobalSearchAutoCompleteResponse

class SuggestionMapper @javax.inject.Inject constructor() {
    fun toItems(response: GlobalSearchAutoCompleteResponse): List<AutoCompleteItem>? {
        val result = mutableListOf<AutoCompleteItem>()

        // A missing suggestions list or a missing entered text yields null rather than an empty
        // list.
        val groups = response.suggestions ?: return null
        val originalQuery = response.enteredText ?: return null

        // With no groups, a non-empty query gives one NONE row for itself, while an empty query
        // falls through and returns an empty list.
        if (groups.isEmpty() && originalQuery.isNotEmpty()) {
            result.add(
                TermAutoCompleteItem(
                    originalQuery,
                    SearchTermType.NONE,
                    originalQuery
                )
            )
            return result
        }

        groups.forEach { group ->
            val items = group.values
            if (items.isNullOrEmpty()) {
                return@forEach
            }

            group.name?.let { groupName ->
                if (groupName.isNotEmpty()) {
                    result.add(HeaderAutoCompleteItem(groupName))
                }
            }

            // The query is compared only with the group's first term, and the check repeats for
            // each group. For example, query "cat" with values "cats" and "cat" gives the rows
            // "cat", "cats", "cat". A whitespace-only query adds no default row.
            if (originalQuery.trim().isNotEmpty() && originalQuery !=
                items[0].term
            ) {
                // There is no entry with the exact same text
                // Add default entry at the top
                result.add(TermAutoCompleteItem(
                    originalQuery,
                    SearchTermType.NONE,
                    originalQuery
                ))
            }

            items.forEach { value ->
                val term = value.term
                val type = SearchTermType.parse(value.type)

                // Values without a term are dropped.
                term?.let {
                    result.add(TermAutoCompleteItem(term, type, originalQuery))
                }
            }
        }

        return result
    }
}
