/*
 * Keeps the app-supplied token provider in a static field, hands out its current token on request,
 * and provides a string decoder.
 */
package com.zennetec.analytics.valk;

public final class AuthTokenRegistry {

    public static ISNAnalyticsAuthTokenProvider tokenProvider;

    /**
     * Walks from the last character backwards in pairs, XORing each one with the first constant
     * and the character before it with the second. It then reverses the buffer, so the output
     * keeps the input's order and length. A non-String argument throws ClassCastException.
     */
    public static String decodeString(final Object literalString) {
        final StringBuilder sb = new StringBuilder();
        final var origString = (String) literalString;
        for (int i = origString.length() - 1; i >= 0; i--) {
            sb.append((char) (origString.charAt(i) ^ 0x76));
            if (i - 1 >= 0) {
                sb.append((char) (origString.charAt(i - 1) ^ 0x38));
            }
            i--;
        }
        return sb.reverse().toString();
    }

    public static String currentAuthToken() {
        // Needs tokenProvider to be assigned first, and asks the provider again on every call.
        return tokenProvider.getAuthToken();
    }
}
