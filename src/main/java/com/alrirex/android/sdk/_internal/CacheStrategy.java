package com.alrirex.android.sdk._internal;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Pairs a request with a cached response.
 */
public final class CacheStrategy {
    /** The request this strategy applies to. */
    public final Request request;
    /** The cached response. */
    public final Response cacheResponse;

    public CacheStrategy(Request request, Response response) {
        this.request = request;
        this.cacheResponse = response;
    }

    /**
     * Returns true if {@code response} can be stored to later serve another
     * request.
     */
    public static boolean isCacheable(Response response, Request request) {
        // We don't support partial responses (206).
        switch (response.code()) {
            // The codes listed here still have to pass the no-store check at the end before they
            // count as cacheable.
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                // These codes can be cached unless headers forbid it.
                break;

            // A 302 or 307 is cacheable only with an Expires header, a max-age (where -1 means
            // absent), or public or private. Without these it falls through to the default and
            // returns false.
            case 302:
            case 307:
                // These codes can only be cached with the right response headers.
                // s-maxage is not checked.
                if (response.header("Expires") != null
                        || response.cacheControl().maxAgeSeconds() != -1
                        || response.cacheControl().isPublic()
                        || response.cacheControl().isPrivate()) {
                    break;
                }
                // Fall-through.

            default:
                // All other codes cannot be cached.
                return false;
        }

        // A 'no-store' directive on request or response prevents the response from being cached.
        return !response.cacheControl().noStore() && !request.cacheControl().noStore();
    }
}
