package chat

import android.text.TextUtils
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider
import javax.inject.Inject

/**
 * Persists per-user NASS state in SharedPreferences.
 */
open class NassPreferences @Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    private val environmentUrl: String
) : PreferenceStore(preferenceProvider, "nass_prefs", environmentUrl) {

    /** Marks NASS tooltip as seen for this user. @param userId NASS user id */
    fun markTooltipSeen(userId: String) {
        // The stored set is copied into a new HashSet before adding, since the set returned by
        // getStringSet should not be modified in place.
        val seenSet: HashSet<String>? =
            preferences.getStringSet(USER_SEEN_NASS_TOOLTIP_KEY, HashSet<String>())?.let { HashSet<String>(it) }
        seenSet?.add(userId)
        putStringSet(USER_SEEN_NASS_TOOLTIP_KEY, seenSet)
    }

    /** @return true if user has already seen tooltip or userId empty; false if need to show tooltip */
    fun hasSeenTooltip(userId: String): Boolean {
        // An empty id counts as seen, so no tooltip is shown when the user is unknown.
        if (TextUtils.isEmpty(userId)) return true
        val seenSet: MutableSet<String?> = preferences.getStringSet(USER_SEEN_NASS_TOOLTIP_KEY, HashSet<String?>())
            ?: run {
                putStringSet(USER_SEEN_NASS_TOOLTIP_KEY, HashSet<String>())
                return false
            }
        return seenSet.contains(userId)
    }

    companion object {
        private const val USER_SEEN_NASS_TOOLTIP_KEY = "user_seen_nass_tooltip"
    }
}
