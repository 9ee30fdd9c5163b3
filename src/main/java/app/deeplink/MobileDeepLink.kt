package app.deeplink

import android.net.Uri

/**
 * Represents a resolved mobile deep link after Firebase dynamic link resolution and URL parsing.
 *
 * @param isFirebaseLink Whether the link was resolved via Firebase Dynamic Links.
 * @param isCustomSchemeMatch Whether the path segment at position 1 matches the configured custom URL scheme.
 * @param customSchemeLink The normalised Uri carrying the target scheme, the original host as first path segment and the `params` query parameter.
 */
data class MobileDeepLink(
    val isFirebaseLink: Boolean,
    val isCustomSchemeMatch: Boolean,
    val customSchemeLink: Uri,
)
