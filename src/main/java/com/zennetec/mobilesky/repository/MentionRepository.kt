/*
 * Returns mention search results per search term, answering from an in-memory map when the term
 * was seen before and otherwise from the current REST client; successful results fill the map
 * until clearCache empties it.
 */
package com.zennetec.mobilesky.repository

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.sdk.rest.responces.MentionResponse
import java.util.HashMap
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
class MentionRepository @Inject constructor(private val serviceNow: EnvironmentManager) {
    private val mentionsBySearchTerm = HashMap<String, List<Mention>>()

    fun clearCache() {
        mentionsBySearchTerm.clear()
    }

    fun fetchMentions(
        atMentionRedirectUrl: String,
        searchTerm: String,
        limit: Int
    ): Single<MentionResponse> {
        val cached = mentionsBySearchTerm[searchTerm]
        if (cached != null) {
            return Single.just(MentionResponse(cached)) // Instant return
        }

        // With no current client the result is an error Single; the cache key is the search term
        // alone, so a later call with another redirect URL or limit gets the cached list.
        return serviceNow.getCurrentSync()?.getMentions(atMentionRedirectUrl, searchTerm, limit)
            ?.doOnSuccess { mentionsBySearchTerm[searchTerm] = it.mentions }
            ?: Single.error(IllegalStateException("REST client is not available"))
    }
}
