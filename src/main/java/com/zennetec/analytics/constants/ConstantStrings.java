/*
 * Holds the shared string and number constants used by the SDK: HTTP header and method names, a
 * MIME type, event and configuration map keys, platform and device values, and a default weight.
 * It also offers decodeString, which turns a masked string back into plain text with a two-key
 * XOR.
 */
package com.zennetec.analytics.constants;

/** Constant strings and values shared across the SDK. */
public final class ConstantStrings {

    // ===== HTTP Headers =====
    public static final String HEADER_HOST = "Host";
    public static final String HEADER_CONTENT_LENGTH = "Content-Length";
    public static final String HEADER_UX_TOKEN = "UX-Token";
    public static final String HEADER_ORIGIN = "Origin";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_COOKIE = "Cookie";
    public static final String HEADER_AUTHORIZATION = "Authorization";

    // ===== HTTP Methods =====
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";

    // ===== MIME Types =====
    public static final String MIME_JSON = "application/json";

    // ===== Analytics Config Keys =====
    public static final String ANALYTICS_CHANNEL_TYPE = "AnalyticsChannelType";

    // ===== Event Keys =====
    public static final String USER_ID = "Userid";
    public static final String VERSION = "Version";
    public static final String DEVICE_ID = "DeviceId";
    public static final String APPSYS_ID = "AppsysId";
    public static final String IGNORE_PERFORMANCE_DATA = "IgnorePerformanceData";

    // ===== Internal Values =====
    public static final String PLATFORM = "Platform";
    public static final String PLATFORM_ANDROID = "android";
    public static final String DEVICE_TABLET = "Tablet";
    public static final String DEVICE_PHONE = "Phone";

    // ===== System/Package Names =====
    public static final String VALK_NAME = "Valk";

    // ===== Channel Types =====
    public static final String BOTH = "Both";

    // ===== Map Keys =====
    public static final String INSTANCE_NAME = "InstanceName";
    public static final String FILE_SAVE_DEBOUNCE_DURATION = "FileSaveDebounceDuration";
    public static final String IDLE_TIMEOUT = "IdleTimeout";
    public static final String LEGACY = "Legacy";
    public static final String SESSION_TIMEOUT = "SessionTimeout";
    public static final String ESSENTIAL = "Essential";
    public static final String ANALYTICS_CHANNEL_NUMBER = "AnalyticsChannelNumber";
    public static final String UPLOAD_DEBOUNCE_DURATION = "UploadDebounceDuration";
    public static final String UPLOAD_RETRY_ATTEMPTS = "UploadRetryAttempts";
    public static final String MAX_DIRECTORY_SIZE = "MaxDirectorySize";

    // ===== Default Values =====
    public static final double DEFAULT_WEIGHT = 8.0;

    /** Decodes a string whose characters are XOR-masked with two alternating keys. */
    public static String decodeString(final Object arr) {
        // The argument is cast to String, so passing any other type throws ClassCastException and
        // passing null throws NullPointerException.
        String s = (String) arr;
        final char[] buf = new char[s.length()];
        // The loop runs from the last character back to the first, so which key a character gets
        // depends on its distance from the end, not from the start.
        int i = s.length() - 1;

        while (i >= 0) {
            // The last character and every second one before it are XORed with 65.
            buf[i] = (char) (s.charAt(i) ^ 65);
            // On an odd-length string, the first character also takes key 65, and this check stops
            // the loop before it reads index -1.
            if (--i < 0) {
                break;
            }
            // The characters in between are XORed with 124. For a three-character input, indices 2
            // and 0 use 65 and index 1 uses 124. Applying the same XOR twice gives back the input,
            // so this method also undoes itself.
            buf[i] = (char) (s.charAt(i) ^ 124);
            --i;
        }
        return new String(buf);
    }
}
