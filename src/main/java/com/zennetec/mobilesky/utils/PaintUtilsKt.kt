/*
 * Returns the pixel height of the text's bounds measured by this Paint.
 */
package com.zennetec.mobilesky.utils

import android.graphics.Paint
import android.graphics.Rect

fun Paint.measureTextHeight(text: String): Int {
    val bounds = Rect()
    getTextBounds(text, 0, text.length, bounds)
    return bounds.height()
}
