/*
 * Interceptor that opens a new stream on the chain's connection spec, then passes the request,
 * spec, stream and connection on through the RealChain.
 */
package com.alrirex.android.sdk._internal;

import java.io.IOException;

public final class BridgeInterceptor implements Interceptor {
    public final HttpClient client;

    public BridgeInterceptor(HttpClient client) {
        this.client = client;
    }

    @Override
    public Response2 intercept(Chain chain) throws IOException {
        RealChain realChain = (RealChain) chain;
        Request request = realChain.request;
        ConnectionSpec2 spec2 = realChain.spec;

        // Extensive health checks are requested only for non-GET methods.
        boolean doExtensiveHealthChecks = !request.method.equals("GET");
        return realChain.proceed(
                request,
                spec2,
                spec2.newStream(client, chain, doExtensiveHealthChecks),
                spec2.connection());
    }
}
