package com.zennetec.mobilesky.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class UrlUtils2Test {

    @Test
    fun normalizeUrlAddsHttpsAndKeepsAnExplicitScheme() {
        assertEquals("https://acme.example.com", UrlUtils2.normalizeUrl("acme.example.com", "/"))
        // The scheme is matched without regard to case and written back in lower case; trailing
        // slashes are dropped.
        assertEquals("http://Acme.example.com", UrlUtils2.normalizeUrl("HTTP://Acme.example.com//", "/"))
        assertEquals("https://acme.example.com", UrlUtils2.normalizeUrl("HTTPS://acme.example.com", "/"))
    }

    @Test
    fun normalizeUrlAppendsTheSuffixOnlyToAHostWithoutDots() {
        assertEquals("https://acme.example.com", UrlUtils2.normalizeUrl("acme", ".example.com"))
        assertEquals("https://acme.other.org", UrlUtils2.normalizeUrl("acme.other.org", ".example.com"))
    }

    @Test
    fun stripSchemeOrDefaultFallsBackToTheLowerCasedDefaultWithoutScheme() {
        assertEquals("acme.example.com", UrlUtils2.stripSchemeOrDefault(null, "HTTPS://Acme.Example.com"))
        assertEquals("acme.example.com", UrlUtils2.stripSchemeOrDefault("", "http://acme.example.com"))
        // A given URL is returned as it is, scheme included.
        assertEquals("https://x.example.com", UrlUtils2.stripSchemeOrDefault("https://x.example.com", "y"))
    }
}
