/*
 * Classifies a suggestion's source. Parse matches exact, case-sensitive strings, and anything
 * else, including null, becomes NONE.
 */
package app.search.suggestions

enum class SearchTermType {
    USER_HISTORY, POPULAR_QUERY, NONE;

    companion object {
        fun parse(term: String?): SearchTermType =
            when (term) {
                "USER_HISTORY" -> USER_HISTORY
                "POPULAR_QUERY" -> POPULAR_QUERY
                else -> NONE
            }
    }
}
