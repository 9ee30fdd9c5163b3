package app.globalsearch

/**
 * Pairs a query with a request count.
 */
data class GlobalSearchSuggestionsQueryWrapper(
	val globalSearchSuggestionsQuery: GlobalSearchSuggestionsQuery,
	val requestCount: Int,
) {

}
