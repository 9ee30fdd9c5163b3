// Stand-in for Android-Iconics' Google Material font (com.mikepenz:google-material-typeface), which
// no registry here serves: the icons the app names, with their Material Icons code points.
package com.mikepenz.iconics.typeface.library.googlematerial

import com.mikepenz.iconics.typeface.IIcon
import com.mikepenz.iconics.typeface.ITypeface

object GoogleMaterial : ITypeface {
    override val mappingPrefix: String = "gmd"
    override val fontName: String = "Google Material"
    override val characters: Map<String, Char> by lazy { Icon.values().associate { it.name to it.character } }

    override fun getIcon(key: String): IIcon = Icon.valueOf(key)

    enum class Icon(override val character: Char) : IIcon {
        gmd_add('\ue145'),
        gmd_arrow_back('\ue5c4'),
        gmd_edit('\ue3c9'),
        gmd_filter_list('\ue152'),
        gmd_menu('\ue5d2'),
        gmd_search('\ue8b6');

        override val typeface: ITypeface by lazy { GoogleMaterial }
    }
}
