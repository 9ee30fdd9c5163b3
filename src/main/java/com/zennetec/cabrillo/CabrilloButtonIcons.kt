/*
 * Resolves a button's icon name to a drawable and an accessibility description, returned as a
 * Pair. get tries sources in order, after lowercasing the name. It first looks for an app drawable
 * named cabrillo_ic_cabrillo_<name>, then a fixed table of Material icons coloured with the
 * requested colour, and finally falls back to the platform close icon. Each source also supplies
 * its own description string.
 */
package com.zennetec.cabrillo

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.util.Pair
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import javax.inject.Inject
import logging.Logger
import com.mikepenz.iconics.utils.actionBar
import com.mikepenz.iconics.utils.color
import java.util.Locale

class CabrilloButtonIcons @Inject constructor(var context: Context) {
    companion object {
        /**
         * Keys are lowercase to match the lowercased name that get searches with.
         */
        private val iconMap = hashMapOf(
                "add" to IconData(GoogleMaterial.Icon.gmd_add, R.string.cabrillo_icon_add_accessibility),
                "back" to IconData(GoogleMaterial.Icon.gmd_arrow_back, R.string.cabrillo_icon_back_accessibility),
                "edit" to IconData(GoogleMaterial.Icon.gmd_edit, R.string.cabrillo_icon_edit_accessibility),
                "filter" to IconData(GoogleMaterial.Icon.gmd_filter_list, R.string.cabrillo_icon_filter_accessibility),
                "menu" to IconData(GoogleMaterial.Icon.gmd_menu, R.string.cabrillo_icon_menu_accessibility),
                "search" to IconData(GoogleMaterial.Icon.gmd_search, R.string.cabrillo_icon_search_accessibility)
        )
    }

    class IconData(var icon: IIcon, var accessibilityStringResource: Int)

    /**
     * The colour defaults to the theme's navigation accent. A requested value such as "#FF0000" is
     * parsed with Color.parseColor; an unparsable value is logged and the theme colour is kept. A
     * null iconData gives Pair(null, null).
     */
    private fun getActionBarIconics(iconData: IconData?, requestedColor: String?): Pair<Drawable?, String?> {
        var themeColor = context.resources.getColor(R.color.cabrillo_theme_navigation_accent_color)
        if (requestedColor != null) {
            try {
                themeColor = Color.parseColor(requestedColor)
            } catch (iae: IllegalArgumentException) {
                Logger.forest.d("Unable to parse color: %s", requestedColor)
            }
        }

        val icon = when {
            iconData != null && iconData.icon != null -> {
                val iconicsDrawable = IconicsDrawable(context, iconData.icon).actionBar().color(themeColor)
                iconicsDrawable
            }
            else -> null
        }

        var content: String? = null
        if (iconData != null) {
            content = context.getString(iconData.accessibilityStringResource)
        }
        return Pair(icon, content)
    }

    /**
     * Looks the drawable up by resource name. An empty name returns null without a lookup. If no
     * resource exists, getIdentifier yields 0, getDrawable throws NotFoundException, and the
     * method returns null. Only "cart" gets its own description; every other name uses the default
     * string.
     */
    private fun getLocalIcon(name: String): Pair<Drawable?, String?>? {
        if (!TextUtils.isEmpty(name)) {
            val iconId = context.resources.getIdentifier("cabrillo_ic_cabrillo_$name", "drawable", context.packageName)
            return try {
                val drawable = context.resources.getDrawable(iconId, null)
                val resId: Int = when {
                    name == "cart" -> R.string.cabrillo_icon_cart_accessibility
                    else -> R.string.cabrillo_icon_default_accessibility
                }
                Pair(drawable, context.getString(resId))
            } catch (resourceNotFoundException: Resources.NotFoundException) {
                Logger.forest.warn("Icon %s doesn't exist", name)
                null
            }
        }
        return null
    }

    /**
     * Returns null only for a null name. Any other name yields a result, with the close icon used
     * when nothing else matches.
     */
    operator fun get(iconName: String?, requestedColor: String?): Pair<Drawable?, String?>? {
        if (iconName == null) return null

        val searchIcon = iconName.lowercase(Locale.getDefault())
        // Check for drawables provided by the app
        val localIcon = getLocalIcon(searchIcon)

        // An app drawable wins over the table, so an app that ships cabrillo_ic_cabrillo_search
        // replaces the Material search icon.
        if (localIcon?.first != null) return localIcon

        // Check known icons
        if (iconMap.containsKey(searchIcon)) {
            return getActionBarIconics(iconMap[searchIcon], requestedColor)
        }

        // Unrecognized icon
        return Pair(context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel),
                context.getString(R.string.cabrillo_icon_close_accessibility))
    }

}
