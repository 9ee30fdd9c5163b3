package com.zennetec.analytics.internal.utils;

/**
 * Regex pattern matching utilities.
 */
public final class RegexUtils {
    /**
     * Tests a string against a regex pattern.
     *
     * @param pattern The regex pattern.
     * @param value The string to test.
     * @return true if the string matches the pattern, false otherwise.
     */
    public static boolean matchesPattern(String pattern, String value) {
        String regex = pattern;
        return value.matches(regex);
    }
}
