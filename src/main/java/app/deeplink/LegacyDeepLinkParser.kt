package app.deeplink

import android.net.Uri
import logging.Logger
import com.zennetec.mobilesky.repository.AppDeepLinkHandler
import com.zennetec.sdk.utils.UrlHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeEmitter
import javax.inject.Inject

/**
 * Handles parsing of the legacy deep link format:
 * - `<host>/deeplink/<scheme>?params=<params>`
 * - `<host>/deeplink/<scheme>/redirect/<path>`
 *
 * Firebase dynamic-link resolution is handled internally; callers receive a [MobileDeepLink]
 * with [MobileDeepLink.isFirebaseLink] set to `true` when the link was resolved through Firebase.
 */
internal class LegacyDeepLinkParser @Inject constructor(
    private val deepLinkScheme: String,
    private val firebaseDynamicLinkRepository: AppDeepLinkHandler,
    private val urlUtils: UrlHelper,
) {

    companion object {
        /**
         * Valid URI path segment values used to identify the deep-link format.
         * [DEEPLINK_PATH] is the root-level fixed segment; [REDIRECT_PATH] is the
         * third segment present in the redirect variant of the link.
         */
        private const val DEEPLINK_PATH = "deeplink"
        private const val REDIRECT_PATH = "redirect"

        /**
         * Query parameter key whose value is the path portion of the app deep link.
         */
        private const val PATH_PARAM_KEY = "params"

        /** Set of all segment values that are accepted at position index 2 of a redirect-format URI. */
        private val REDIRECT_KEYS = setOf(REDIRECT_PATH)
    }

    /**
     * Resolves a potential firebase deep link Uri and returns an [Maybe].
     *
     * Emits [MobileDeepLink] as soon as a supported Uri (or non dynamic link Uri) is received.
     * Emits nothing if the Uri is not a deep link, and an error if it is null, invalid or malformed.
     *
     * @param deepLinkUri the Uri to resolve
     * @return an [Maybe] that emits the resolved deep link detail, or nothing if it is not a deep link
     */
    fun resolve(deepLinkUri: Uri?): Maybe<MobileDeepLink> = when {
        deepLinkUri == null -> Maybe.error(Throwable("Unable to parse null deep link"))
        // A null Uri and a Uri rejected by UrlHelper fail before the handler is called, so neither
        // is passed to it.
        !urlUtils.isValidUrl(deepLinkUri) -> Maybe.error(Throwable("Uri $deepLinkUri is invalid"))
        else -> Maybe.create { emitter -> resolveFirebaseLink(deepLinkUri, emitter) }
    }

    /**
     * Returns `true` if [deepLinkUri] is a structurally valid deep link, meaning it is
     * hierarchical, accepted by [UrlHelper], and the first path segment equals [DEEPLINK_PATH].
     *
     * @param deepLinkUri the Uri to check
     */
    fun isDeepLink(deepLinkUri: Uri?): Boolean {
        // A non-hierarchical Uri such as "mailto:x" has no usable path segments, so it is rejected
        // before they are read.
        if (deepLinkUri?.isHierarchical == true) {
            deepLinkUri.takeIf { urlUtils.isHttpUrl(it) }?.let { validLink ->
                val segments = validLink.pathSegments ?: return false
                return segments.size >= 1 && DEEPLINK_PATH == segments[0]
            }
        }
        return false
    }

    /**
     * Returns `true` if [deepLinkUri] is both a structurally recognised deep link
     * ([isDeepLink] returns `true`) and passes the validation checks required before
     * parsing (path depth and, for the redirect variant, a recognised redirect key).
     *
     * This is a synchronous pre-check only; it does not perform a full parse.
     *
     * @param deepLinkUri the Uri to check
     */
    fun isSupported(deepLinkUri: Uri): Boolean = isDeepLink(deepLinkUri) && isValidDeepLink(deepLinkUri)

    /**
     * Routes [deepLinkUri] through Firebase Dynamic Links and forwards the result to [forwardResult].
     * If Firebase fails or produces no link, the original Uri is forwarded with `false`;
     * a Uri received from Firebase is forwarded with `true`.
     */
    private fun resolveFirebaseLink(deepLinkUri: Uri, emitter: MaybeEmitter<MobileDeepLink>) {
        // Each callback forwards a result, and an RxJava Maybe emitter ignores any terminal event
        // after the first, so only the earliest callback to fire decides the outcome.
        firebaseDynamicLinkRepository.handleDeepLink(deepLinkUri, object : DeepLinkListener {
            override fun onStarted() {
                // This logs a failure and forwards the original Uri, so a link Firebase never
                // resolves still reaches the parser with isFirebase set to false.
                Logger.log("Firebase failed to process $deepLinkUri")
                forwardResult(emitter, deepLinkUri, false)
            }

            override fun onFinished() {
                forwardResult(emitter, deepLinkUri, false)
            }

            // A Uri returned by the handler replaces the incoming one, so parsing and the
            // custom-scheme check run on the resolved link.
            override fun onUriReceived(uri: Uri) {
                forwardResult(emitter, uri, true)
            }
        })
    }

    /**
     * Parses [deepLinkUri] into a [MobileDeepLink] and delivers the outcome to [emitter]:
     * - Not a deep link → [MaybeEmitter.onComplete]
     * - Malformed deep link or other parse failure → [MaybeEmitter.onError] with the thrown cause
     * - Success → [MaybeEmitter.onSuccess] with the resolved [MobileDeepLink]
     */
    private fun forwardResult(emitter: MaybeEmitter<MobileDeepLink>, deepLinkUri: Uri, isFirebase: Boolean) {
        // Parse failures are delivered through onError rather than thrown, because an exception
        // escaping a listener callback would not reach the Maybe's subscriber.
        try {
            val parsed = parseDeepLink(deepLinkUri, isFirebase)

            // A null result means the Uri is not a deep link at all, which completes the Maybe
            // empty rather than failing it.
            if (parsed == null) {
                emitter.onComplete()
            } else {
                emitter.onSuccess(parsed)
            }
        } catch (e: Throwable) {
            emitter.onError(e)
        }
    }

    /**
     * Converts a validated [deepLinkUri] into a [MobileDeepLink], or returns `null` if
     * [deepLinkUri] is not a deep link at all.
     *
     * Two supported formats are understood:
     * - `<host>/deeplink/<scheme>?params=<p>`
     * - `<host>/deeplink/<scheme>/redirect/<path>`
     *
     * The URI is rebuilt with the target scheme via [buildCustomSchemeUri] before being stored.
     *
     * @param deepLinkUri the URI to parse
     * @param isFirebase `true` when the URI was resolved through Firebase Dynamic Links
     * @throws Throwable if [deepLinkUri] is recognised as a deep link but is malformed
     * @return a populated [MobileDeepLink], or `null` when [deepLinkUri] is not a deep link
     */
    private fun parseDeepLink(deepLinkUri: Uri, isFirebase: Boolean): MobileDeepLink? {
        // The order matters: a non-deep link yields empty, while a link with the deeplink root but
        // the wrong shape is an error.
        if (!isDeepLink(deepLinkUri)) {
            return null
        }

        if (!isValidDeepLink(deepLinkUri)) {
            throw Throwable("Invalid mobile deep link: $deepLinkUri")
        }

        // index 1 is always the target scheme
        val matchesCustomScheme = deepLinkUri.pathSegments[1] == deepLinkScheme
        // Here pathSegments has size 2 or 4 because isValidDeepLink passed, so index 1 exists.
        val normalizedUri = buildCustomSchemeUri(deepLinkUri)

        return MobileDeepLink(isFirebase, matchesCustomScheme, normalizedUri)
    }

    /**
     * Validates depth and redirect-key constraints for a recognised deep link path.
     *
     * @param deepLinkUri the Uri to validate
     * @return `true` if `deeplink` is the first segment and either there are exactly two segments
     * with a non-empty `params` query parameter, or exactly four segments with a recognised
     * redirect key at index 2; otherwise `false`.
     */
    private fun isValidDeepLink(deepLinkUri: Uri): Boolean {
        val segments = deepLinkUri.pathSegments
        // At least the root segment and the scheme segment are required, since parseDeepLink reads
        // index 1.
        if (segments.size < 2) {
            return false
        }

        // First path segment must be 'deeplink'
        if (segments[0] != DEEPLINK_PATH) {
            return false
        }

        // The params form allows no extra segments, and only the exact sizes 2 and 4 are accepted,
        // so size 3 or 5 fails.
        if (segments.size == 2) {
            val params = deepLinkUri.getQueryParameter(PATH_PARAM_KEY)
            // An empty value such as "?params=" is rejected the same way as a missing key.
            return !params.isNullOrEmpty()
        } else if (segments.size != 4) {
            return false
        }

        // If this is a redirect style link, ensure a recognised redirect key is present
        if (!REDIRECT_KEYS.contains(segments[2])) {
            return false
        }

        return true
    }

    /**
     * Rebuilds [deepLinkUri] with the second path segment as its scheme, the original host as
     * the first path segment, followed by the remaining path segments and the `params` query
     * parameter, if present. The `deeplink` root segment is discarded.
     *
     * Expected input path segments:
     * - `[deeplink, <scheme>]`
     * - `[deeplink, <scheme>, redirect, <path>]`
     *
     * @param deepLinkUri the URI to transform
     * @return a new URI with the deep-link prefix removed
     */
    private fun buildCustomSchemeUri(deepLinkUri: Uri): Uri {
        val segments = deepLinkUri.pathSegments
        val path = deepLinkUri.getQueryParameter(PATH_PARAM_KEY)

        // segments[1] holds the target scheme.
        val targetScheme = segments[1]

        return Uri.Builder().apply {
            scheme(targetScheme)
            // If the host is null, the Uri.Builder appendPath call receives null here.
            appendPath(deepLinkUri.host)

            (2 until segments.size).forEach { i ->
                appendPath(segments[i])
            }

            // Only the params value is carried over, and any other query parameters on the
            // incoming link are dropped.
            path?.let { appendQueryParameter(PATH_PARAM_KEY, it) }
        }.build()
    }
}
