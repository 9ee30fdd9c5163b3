package com.alrirex.android.sdk._internal;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

/**
 * An interface for storing request/response pairs.
 */
public interface ResponseCache {
    /** Returns the response cached for {@code request}. */
    Response lookup(Request request) throws IOException;

    /** Caches {@code response}. */
    ResponseBody store(Response response) throws IOException;

    /** Removes cache entries for the supplied {@code request}. */
    void evict(Request request) throws IOException;

    /** Handles a conditional request hit using the {@code network} response. */
    void refresh(Response cached, Response network);

    /** Tracks a conditional GET that was satisfied by this cache. */
    void trackConditionalHit();

    /** Records that {@code cacheStrategy} was used to satisfy a client request. */
    void recordStrategy(CacheStrategy cacheStrategy);
}
