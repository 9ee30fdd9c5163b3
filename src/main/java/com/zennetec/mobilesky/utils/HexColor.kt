package com.zennetec.mobilesky.utils

/**
 * Converts a color to a formatted hex value. The alpha channel is ignored.
 */
fun Int.toHexString(): String = String.format("#%06X", this and 0xFFFFFF)
