/*
 * Wraps the token provider that a session keeps as its auth state. Since equals is not overridden,
 * LifecycleTracker treats two holders as the same only when they are the same instance.
 */
package com.zennetec.analytics.valk.layers.lifecycle.sdk;

import com.zennetec.analytics.valk.ISNAnalyticsAuthTokenProvider;

public final class SdkAuthTokenHolder {
    private ISNAnalyticsAuthTokenProvider tokenProvider;

    public SdkAuthTokenHolder(ISNAnalyticsAuthTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    /**
     * Uses the same pairwise reverse-and-XOR scheme as AuthTokenRegistry.decodeString but with its
     * own two constants, so a string meant for one decoder does not decode with the other.
     */
    public static String decodeString(final Object literalString) {
        final StringBuilder sb = new StringBuilder();
        final var origString = (String) literalString;
        for (int i = origString.length() - 1; i >= 0; i--) {
            sb.append((char) (origString.charAt(i) ^ 0x04));
            if (i - 1 >= 0) {
                sb.append((char) (origString.charAt(i - 1) ^ 0x7d));
            }
            i--;
        }
        return sb.reverse().toString();
    }

    public ISNAnalyticsAuthTokenProvider getTokenProvider() {
        return tokenProvider;
    }

    public void setTokenProvider(ISNAnalyticsAuthTokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }
}
