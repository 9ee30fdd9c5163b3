package com.zennetec.mobilesky.utils

/**
 * An [Exception] signalling that cookies are out of sync.
 */
internal class CookiesOutOfSyncException : Exception()
