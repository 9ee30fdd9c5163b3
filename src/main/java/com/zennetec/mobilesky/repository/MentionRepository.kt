package com.zennetec.mobilesky.repository

import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.general.Mention
import com.zennetec.sdk.rest.responces.MentionResponse
import java.util.HashMap
import qw.x_2
import javax.inject.Inject
class MentionRepository @Inject constructor(private val serviceNow: EnvironmentManager) {
    /**
     * Not synchronized; an entry stays until clearCache and is keyed only by the search term, not
     * by the URL or limit.
     */
    private val mentionsBySearchTerm = HashMap<String, List<Mention>>()

    fun clearCache() {
        mentionsBySearchTerm.clear()
    }

    fun fetchMentions(
        atMentionRedirectUrl: String,
        searchTerm: String,
        limit: Int
    ): x_2<MentionResponse> {
        val cached = mentionsBySearchTerm[searchTerm]
        if (cached != null) {
            // A cached term returns whatever result it first got, even when the limit now differs.
            return x_2.D(MentionResponse(cached)) // Instant return
        }

        return serviceNow.getCurrentSync()?.getMentions(atMentionRedirectUrl, searchTerm, limit)
            ?.s { mentionsBySearchTerm[searchTerm] = it.mentions }
            ?: x_2.t(IllegalStateException("REST client is not available"))
    }
}
