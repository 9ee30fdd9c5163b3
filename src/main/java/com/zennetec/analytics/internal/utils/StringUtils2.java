/*
 * Static string helpers: blank checks, hex digests, joining, suffix and prefix extraction, URL
 * encoding, date formatting and character shifting. Charset names, digest algorithms, separators
 * and patterns come from CounterRegistry.decode and MultiMap.decode. keyMatches calls
 * normalizeKey, and both normalizeKey and lowerSuffixEquals call lowerSuffix.
 */
package com.zennetec.analytics.internal.utils;

import android.annotation.TargetApi;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.Buffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class StringUtils2 {
    /**
     * Resolved once at class load and shared by toBytes and readStreamToString, so encoding and
     * decoding use one charset.
     */
    private static final Charset charset = Charset.forName(CounterRegistry.decode(""));

    /**
     * Whitespace-only strings count as blank, since trim removes leading and trailing characters
     * at or below U+0020.
     */
    public static boolean isBlank(String str) {
        return str == null || str.length() == 0 || str.trim().length() == 0;
    }

    /**
     * Returns null for null data. Each byte is masked to 0-255 and padded to two hex digits, so
     * 0x0A gives "0a" and -1 gives "ff".
     */
    public static String digestHex(byte[] data) throws NoSuchAlgorithmException {
        if (data == null) {
            return null;
        }
        MessageDigest digester = MessageDigest.getInstance(CounterRegistry.decode(""));
        byte[] hash = digester.digest(data);
        StringBuilder hexHash = new StringBuilder(hash.length * 4);
        for (byte b : hash) {
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                hexHash.append('0');
            }
            hexHash.append(hex);
        }
        return hexHash.toString();
    }

    public static String digestStringHex(String data) throws Exception {
        byte[] byteData = toBytes(data);
        return digestToHex(byteData);
    }

    /**
     * String.getBytes(Charset) exists on Android from API level 9.
     */
    @TargetApi(9)
    public static byte[] toBytes(String str) {
        return str.getBytes(charset);
    }

    public static String dropLastChar(String str) {
        if (str != null && str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Writes each frame followed by a newline and stops at the first null element, dropping any
     * frames after it.
     */
    public static String stackTraceToString(StackTraceElement[] stackTrace) {
        StringBuilder stringBuilder = new StringBuilder();
        for (StackTraceElement stackElement : stackTrace) {
            if (stackElement == null) {
                break;
            }
            stringBuilder.append(stackElement.toString());
            stringBuilder.append('\n');
        }
        return stringBuilder.toString();
    }

    /**
     * Returns null, not an empty string, for a null or empty array; joinIterable does the same for
     * an empty iterable.
     */
    public static String joinArray(Object[] objects, String separator) {
        if (objects != null && (objects.length != 0)) {
            return TextUtils.join(separator, objects);
        }
        return null;
    }

    public static String joinIterable(Iterable objects, String separator) {
        if (objects != null && objects.iterator().hasNext()) {
            return TextUtils.join(separator, objects);
        }
        return null;
    }

    /**
     * Keeps only the first hexLength / 2 digest bytes, capped at the digest length. For example,
     * hexLength 7 yields 3 bytes, or 6 hex characters.
     */
    public static String truncatedDigestHex(String data, int hexLength) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digester = MessageDigest.getInstance(CounterRegistry.decode(""));
        byte[] hash = digester.digest(toBytes(data));
        StringBuilder hexHash = new StringBuilder(hash.length * 4);
        int truncatedHashLength = Math.min(hexLength / 2, hash.length);
        for (int i = 0; i < truncatedHashLength; i++) {
            byte b = hash[i];
            String hex = Integer.toHexString(b & 0xff);
            if (hex.length() == 1) {
                hexHash.append('0');
            }
            hexHash.append(hex);
        }
        return hexHash.toString();
    }

    /**
     * readLine strips line terminators, so "a\nb" reads as "ab". The stream is closed in every
     * case.
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        try (InputStreamReader streamReader = new InputStreamReader(inputStream, charset); BufferedReader bufferedReader = new BufferedReader(streamReader)) {
            StringBuilder stringBuilder = new StringBuilder(100);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            return stringBuilder.toString();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Returns the lowercased text starting one character after the first match (isPrefixSuffix
     * true) or the last match. Blank input or no match gives "".
     */
    public static String lowerSuffix(String str, boolean isPrefixSuffix) {
        if (StringUtils2.isBlank(str)) {
            return "";
        }
        int startSuffix;
        if (isPrefixSuffix) {
            startSuffix = str.indexOf(MultiMap.decode(""));
        } else {
            startSuffix = str.lastIndexOf(CounterRegistry.decode(""));
        }
        if (startSuffix < 0) {
            return "";
        }
        String suffix = str.substring(startSuffix + 1);
        return suffix.toLowerCase();
    }

    /**
     * Blank input returns null. If the charset is unsupported, the error is logged and the input
     * is returned unencoded.
     */
    public static String urlEncode(String target) {
        if (StringUtils2.isBlank(target)) {
            return null;
        }
        try {
            String encoded = URLEncoder.encode(target, CounterRegistry.decode(""));
            return encoded;
        } catch (UnsupportedEncodingException e) {
            AnalyticsLogger2.logFormatted(e, MultiMap.decode(""), target);
            return target;
        }
    }

    public static boolean keyMatches(String key, String target) {
        String normalizedKey = normalizeKey(key);
        return normalizedKey.equals(target);
    }

    /**
     * Uses Locale.ENGLISH and an explicitly set time zone, unlike formatTimestamp, which uses the
     * default locale and zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(MultiMap.decode(""), Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone(CounterRegistry.decode("")));
        return dateFormat.format(date);
    }

    /**
     * Each byte's hex is prefixed with the CounterRegistry.decode result until it is at least two
     * characters long.
     */
    public static String digestToHex(byte[] data) throws Exception {
        MessageDigest digest = MessageDigest.getInstance(MultiMap.decode(""));
        digest.update(data);
        byte[] hashedData = digest.digest();
        StringBuilder hexHash = new StringBuilder(hashedData.length * 4);
        for (byte hashByte : hashedData) {
            String hex = Integer.toHexString(hashByte & 255);
            while (hex.length() < 2) {
                hex = CounterRegistry.decode("") + hex;
            }
            hexHash.append(hex);
        }
        return hexHash.toString();
    }

    /**
     * Returns the text before the first match, or null when the input is blank or the match is
     * missing or at index 0.
     */
    public static String getPrefix(String str) {
        if (StringUtils2.isBlank(str)) {
            return null;
        }
        int prefixSuffix = str.indexOf(CounterRegistry.decode(""));
        if (prefixSuffix < 1) {
            return null;
        }
        String prefix = str.substring(0, prefixSuffix);
        return prefix;
    }

    /**
     * Removes every occurrence of a format pattern filled with "zip", then returns lowerSuffix of
     * the result after the first match.
     */
    public static String normalizeKey(String str) {
        String temp = str.replace(String.format(MultiMap.decode(""), "zip"), "");
        return StringUtils2.lowerSuffix(temp, true);
    }

    public static String formatTimestamp(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(MultiMap.decode(""));
        return dateFormat.format(date);
    }

    public static boolean isNullOrBlank(CharSequence chars) {
        return chars == null || StringUtils2.isBlank(chars.toString());
    }

    /**
     * Starts from count U+0000 characters and replaces each occurrence of the MultiMap.decode
     * result in them with str.
     */
    public static String repeat(String str, int count) {
        char[] characters = new char[count];
        String initStr = new String(characters);
        return initStr.replace(MultiMap.decode(""), str);
    }

    /**
     * Adds shift to each character code, wrapping within 16 bits through the char cast, so "abc"
     * with shift 1 gives "bcd".
     */
    public static String shiftChars(String str, int shift) {
        if (shift == 0 || StringUtils2.isBlank(str)) {
            return str;
        }
        int len = str.length();
        CharBuffer charBuffer = CharBuffer.allocate(len);
        for (int i = 0; i < len; i++) {
            charBuffer.put((char) (str.charAt(i) + shift));
        }
        return ((Buffer) charBuffer).rewind().toString();
    }

    public static boolean lowerSuffixEquals(String str, String target) {
        String suffix = StringUtils2.lowerSuffix(str, false);
        return suffix.equals(target);
    }

    /**
     * Two nulls are equal and a single null is not; otherwise both strings are trimmed and
     * lowercased with the default locale.
     */
    public static boolean equalsIgnoreCaseTrimmed(String str1, String str2) {
        if (str1 == null && str2 == null) {
            return true;
        }
        if (str1 == null || str2 == null) {
            return false;
        }
        String tmpStr1 = str1.trim();
        String tmpStr2 = str2.trim();
        return tmpStr1.toLowerCase().equals(tmpStr2.toLowerCase());
    }

    /**
     * Compares the last suffix.length() characters, so ("Report.PNG", "png", true) is true. A
     * longer suffix gives a negative offset, for which regionMatches returns false.
     */
    public static boolean endsWith(String str, String suffix, boolean ignoreCase) {
        return str.regionMatches(ignoreCase, str.length() - suffix.length(), suffix, 0, suffix.length());
    }

}
