package app.deeplink

import android.net.Uri
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject

/**
 * Composite implementation of [DeepLinkResolver] that orchestrates both legacy and mobile
 * deep link parsers to provide a unified deep link resolution flow.
 *
 * This class acts as a facade, delegating to [LegacyDeepLinkParser] for legacy-format links and
 * [MobileDeepLinkParser] for mobile-format links (those identified by the `/mobileapplink/`
 * path prefix). Mobile-format links are detected first, so they never reach the legacy parser.
 *
 * The resolver maintains a single responsibility: routing and delegation. All actual
 * parsing, validation, and resolution logic lives in the respective parser implementations.
 */
internal class CompositeDeepLinkResolver @Inject constructor(
    private val legacyMobileDeepLinkParser: LegacyDeepLinkParser,
    private val mobileDeepLinkParser: MobileDeepLinkParser,
) : DeepLinkResolver {

    /**
     * Resolves a deep link Uri into a [MobileDeepLink].
     *
     * Routes to the mobile parser if the link's first path segment is `mobileapplink`,
     * otherwise to the legacy parser for all other supported formats.
     *
     * @param deepLinkUri the Uri to resolve
     * @return an [Maybe] that emits the resolved deep link detail, or an error for a null Uri
     */
    override fun resolve(deepLinkUri: Uri?): Maybe<MobileDeepLink> = when {
        // Null is rejected here, before routing, because isMobileAppLink reads pathSegments on a
        // non-null receiver.
        deepLinkUri == null -> Maybe.error(Throwable("Unable to parse null deep link"))
        // Mobile links are checked first, so a path starting with "mobileapplink" never reaches
        // the legacy parser, even as a fallback.
        deepLinkUri.isMobileAppLink() -> mobileDeepLinkParser.resolve(deepLinkUri)
        else -> legacyMobileDeepLinkParser.resolve(deepLinkUri)
    }

    /**
     * Returns `true` if [deepLinkUri] is a recognised deep link.
     *
     * Mobile-format links (those identified by the `/mobileapplink/` path prefix) are checked
     * against [MobileDeepLinkParser]; all others against [LegacyDeepLinkParser.isDeepLink].
     *
     * @param deepLinkUri the Uri to check
     * @return `true` if the Uri is a recognised deep link; `false` otherwise, including for null
     */
    override fun isSupported(deepLinkUri: Uri?): Boolean {
        if (deepLinkUri == null) return false

        return when {
            // For legacy links this uses only the structural check isDeepLink, so a malformed
            // legacy link still counts as supported, while canHandle also validates its shape.
            deepLinkUri.isMobileAppLink() -> mobileDeepLinkParser.isSupported(deepLinkUri)
            else -> legacyMobileDeepLinkParser.isDeepLink(deepLinkUri)
        }
    }

    /**
     * Returns `true` if [deepLinkUri] is a deep link that the resolver can handle.
     *
     * Delegates to the appropriate parser based on the URI structure:
     * - Mobile app links route to [MobileDeepLinkParser]
     * - Legacy links route to [LegacyDeepLinkParser]
     *
     * @param deepLinkUri the Uri to check
     * @return `true` if the link structure is recognised and can be handled
     */
    override fun canHandle(deepLinkUri: Uri): Boolean = when {
        // canHandle uses the stricter legacy isSupported, which includes path depth and
        // redirect-key validation.
        deepLinkUri.isMobileAppLink() -> mobileDeepLinkParser.canHandle(deepLinkUri)
        else -> legacyMobileDeepLinkParser.isSupported(deepLinkUri)
    }

    /**
     * Returns `true` if this Uri is a mobile app link (i.e. its first path segment is `mobileapplink`).
     */
    private fun Uri.isMobileAppLink(): Boolean {
        // The size check keeps a Uri with an empty path from throwing on index 0.
        return pathSegments.isNotEmpty() && pathSegments[0] == MOBILE_APP_LINK
    }

    private companion object {
        /** First path segment identifying a mobile app link. */
        private const val MOBILE_APP_LINK = "mobileapplink"
    }
}
