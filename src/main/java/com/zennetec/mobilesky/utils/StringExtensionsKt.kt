/*
 * Extension functions for String that trim edge characters, capitalise the first letter and
 * Base64-encode. None of them changes a string in place; each returns a new string or the
 * receiver.
 */
@file:JvmName("StringExtensionsKt")

package com.zennetec.mobilesky.utils

import java.util.Base64

fun String.trimDashes(): String {
    // Remove all leading or trailing dashes
    var extraDashes = true
    var trimmedText = this
    // Each pass removes at most one dash from each end, so "--a-" takes two passes to become "a".
    while (extraDashes) {
        extraDashes = false
        if (trimmedText.startsWith("-")) {
            trimmedText = trimmedText.removePrefix("-")
            extraDashes = true
        }
        if (trimmedText.endsWith("-")) {
            trimmedText = trimmedText.removeSuffix("-")
            extraDashes = true
        }
    }
    return trimmedText
}

fun String.removeTrailingSlashes(): String {
    // Recurses one character at a time, so "a//" becomes "a" and "/" becomes "".
    return if (isBlank() || (get(length - 1) != '/' && get(length - 1) != '\\')) {
        this
    } else {
        this.substring(0, length - 1).removeTrailingSlashes()
    }
}

fun String.capitalizeFirst(): String {
    return if (isNotEmpty()) {
        this[0].titlecaseChar() + substring(1)
    } else {
        this
    }
}

fun String.base64UrlEncode(): String {
    // Uses the URL-safe alphabet, keeps '=' padding, and encodes the string as UTF-8 bytes.
    val encodedBytes = Base64.getUrlEncoder().encodeToString(this.toByteArray())
    return encodedBytes
}
