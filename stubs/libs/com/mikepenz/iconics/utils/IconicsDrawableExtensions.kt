// Stand-in for Android-Iconics (com.mikepenz.iconics), which no registry here serves: sizing and
// colouring helpers for IconicsDrawable.
package com.mikepenz.iconics.utils

import com.mikepenz.iconics.IconicsDrawable

/** The action bar icon size: 24dp with 1dp padding. */
fun IconicsDrawable.actionBar(): IconicsDrawable = apply {
    sizeXPx = dpToPx(24)
    sizeYPx = dpToPx(24)
    paddingPx = dpToPx(1)
}

var IconicsDrawable.sizeDp: Int
    get() = sizeXPx
    set(value) {
        sizeXPx = dpToPx(value)
        sizeYPx = dpToPx(value)
    }

fun IconicsDrawable.color(colorInt: Int): IconicsDrawable = apply { this.colorInt = colorInt }
