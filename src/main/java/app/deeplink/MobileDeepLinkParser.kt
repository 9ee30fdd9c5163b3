package app.deeplink

import android.net.Uri
import com.zennetec.sdk.utils.UrlHelper
import io.reactivex.rxjava3.core.Maybe
import javax.inject.Inject

/**
 * This class handles parsing mobile deep links.
 */
class MobileDeepLinkParser @Inject constructor(
    private val urlUtils: UrlHelper
) : DeepLinkResolver {

    /**
     * Both checks are needed; a supported URI without a non-empty snapp parameter cannot be
     * handled.
     */
    override fun canHandle(deepLinkUri: Uri): Boolean {
        return isSupported(deepLinkUri) &&
                hasSnappParam(deepLinkUri)
    }

    /**
     * This parser can handle HTTP Urls only.
     */
    override fun isSupported(deepLinkUri: Uri?): Boolean {
        if (deepLinkUri == null || !deepLinkUri.isHierarchical) {
            return false
        }

        // deepLinkUri is already known to be hierarchical here, so this value is never null.
        val hierarchicalUri = if (deepLinkUri.isHierarchical) deepLinkUri else null

        val httpUri = if (urlUtils.isHttpUrl(deepLinkUri)) deepLinkUri else null

        if (hierarchicalUri == null || httpUri == null) {
            return false
        }

        val segments = deepLinkUri.pathSegments
        // segment[0] must be "mobileapplink".
        return if (segments != null && segments.size >= 1) {
            // Only the first path segment is compared, so "/mobileapplink/more" is also accepted.
            MOBILE_APP_LINK_REL == segments[0]
        } else {
            false
        }
    }

    /**
     * Extract application deep link and application package name if there is any
     *
     * @param deepLinkUri The app deep link uri
     * @return Application deep link and application package name info
     */
    private fun buildMobileDeepLink(deepLinkUri: Uri): MobileDeepLink? {
        if (!isSupported(deepLinkUri)) {
            return null
        }

        if (!hasSnappParam(deepLinkUri)) {
            // Thrown outside the try below, inside Maybe.create, so the error reaches the
            // subscriber through the create operator rather than tryOnError.
            throw Throwable("Invalid mobile app link: $deepLinkUri")
        } else {
            val snappPackageName = deepLinkUri.getQueryParameter(PARAM_SNAPP)
            val mobileDeepLinkUri = Uri.Builder()
                .scheme(snappPackageName)
                .appendPath(deepLinkUri.host)
            deepLinkUri.getQueryParameter(PARAM_PARAMS)?.let { params ->
                mobileDeepLinkUri.appendQueryParameter(PARAM_PARAMS, params)
            }

            // The two flags are passed as fixed literals for every link built here.
            return MobileDeepLink(false, true, mobileDeepLinkUri.build())
        }
    }

    /**
     * A deep link is only valid if there is a valid snapp package name appended to the Uri.
     */
    private fun hasSnappParam(deepLinkUri: Uri): Boolean {
        val paramName = deepLinkUri.getQueryParameter(PARAM_SNAPP)

        return !paramName.isNullOrEmpty()
    }

    override fun resolve(deepLinkUri: Uri?): Maybe<MobileDeepLink> {
        if (deepLinkUri == null) {
            return Maybe.error(Throwable("Unable to parse null deep link"))
        }

        // Null and invalid URIs fail eagerly before any subscription, while unsupported ones
        // complete empty.
        if (!urlUtils.isValidUrl(deepLinkUri)) {
            return Maybe.error(Throwable("Uri $deepLinkUri is invalid"))
        }

        return Maybe.create { e ->
            val result = buildMobileDeepLink(deepLinkUri)
            try {
                if (result == null) {
                    e.onComplete()
                } else {
                    e.onSuccess(result)
                }
            } catch (t: Throwable) {
                e.tryOnError(t)
            }
        }
    }

    companion object {
        private const val PARAM_SNAPP = "snapp"
        private const val PARAM_PARAMS = "params"
        private const val MOBILE_APP_LINK_REL = "mobileapplink"
    }
}
