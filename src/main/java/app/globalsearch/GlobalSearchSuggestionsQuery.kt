/*
 * Holds one suggestions request: term, source and config id, each nullable.
 */
package app.globalsearch

import com.zennetec.sdk.rest.models.GlobalSearchSource

data class GlobalSearchSuggestionsQuery(
	val term: String?,
	val source: GlobalSearchSource?,
	val configId: String?,
) {

}
