/*
 * Pairs a suggestions query with a request count; equality compares both.
 */
package app.globalsearch

data class GlobalSearchSuggestionsQueryWrapper(
	val query: GlobalSearchSuggestionsQuery,
	val requestCount: Int,
) {

}
