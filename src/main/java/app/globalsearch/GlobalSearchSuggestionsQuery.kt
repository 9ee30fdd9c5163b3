package app.globalsearch

import com.zennetec.sdk.rest.models.GlobalSearchSource

/**
 * Search term, source and config id; every field may be null.
 */
data class GlobalSearchSuggestionsQuery(
	val globalSearchTerm: String?,
	val globalGlobalSearchSource: GlobalSearchSource?,
	val globalSearchConfigId: String?,
) {

}
