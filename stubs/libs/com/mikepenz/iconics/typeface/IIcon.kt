// Stand-in for Android-Iconics (com.mikepenz.iconics), which no registry here serves: an icon of
// an icon font.
package com.mikepenz.iconics.typeface

interface IIcon {
    val formattedName: String
        get() = "{$name}"
    val name: String
    val character: Char
    val typeface: ITypeface
}
