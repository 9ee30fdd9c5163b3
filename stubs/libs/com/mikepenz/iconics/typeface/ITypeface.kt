// Stand-in for Android-Iconics (com.mikepenz.iconics), which no registry here serves: an icon font.
package com.mikepenz.iconics.typeface

interface ITypeface {
    val mappingPrefix: String
    val fontName: String
    val characters: Map<String, Char>
    val icons: List<String>
        get() = characters.keys.toList()
    val iconCount: Int
        get() = characters.size

    fun getIcon(key: String): IIcon
}
