package app.deeplink

import android.net.Uri
import io.reactivex.rxjava3.core.Maybe

/**
 * Facade for resolving deep link Uris into [MobileDeepLink] instances.
 *
 * To obtain a valid [MobileDeepLink], callers must supply a properly formatted legacy or
 * mobile deep link Uri. See [LegacyDeepLinkParser] and [MobileDeepLinkParser] for
 * details on the supported link formats.
 */
interface DeepLinkResolver {

    /**
     * Returns `true` if [deepLinkUri] is structurally recognised as a legacy or mobile deep link.
     * Returns `false` for a null Uri.
     *
     * This is a synchronous pre-check only; it does not perform a full parse.
     */
    fun isSupported(deepLinkUri: Uri?): Boolean

    /**
     * Asynchronously resolves [deepLinkUri] and forwards the resolved [MobileDeepLink] downstream.
     *
     * A null [deepLinkUri] results in an error.
     *
     * @param deepLinkUri the incoming Uri to process
     * @return an [Maybe] that emits a resolved [MobileDeepLink] or nothing
     */
    fun resolve(deepLinkUri: Uri?): Maybe<MobileDeepLink>

    /**
     * Returns `true` if [deepLinkUri] is a recognised deep link that also passes the validation
     * required before parsing. This is a synchronous check based on the URI structure alone.
     */
    fun canHandle(deepLinkUri: Uri): Boolean
}
