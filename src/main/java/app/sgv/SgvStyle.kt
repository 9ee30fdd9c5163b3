package app.sgv

import app.model.ThemeColors
import java.lang.reflect.Method
import javax.inject.Provider

/**
 * The theme map an SGV layout is bound with: every colour of the current theme under its
 * [ThemeColors] name (e.g. "positiveButtonColor"), as "#AARRGGBB". A colour in the layout that is
 * not a "#" value is looked up in this map.
 */
class SgvStyle private constructor() {

    companion object {

        /** The colour getters of [ThemeColors], read once. */
        private val colorGetters: List<Pair<String, Method>> by lazy {
            ThemeColors::class.java.methods
                .filter { it.parameterCount == 0 && it.returnType == Int::class.javaPrimitiveType && it.name.startsWith("get") }
                .map { it.name.removePrefix("get").replaceFirstChar { c -> c.lowercaseChar() } to it }
        }

        /** The colours of the theme the provider gives now. */
        fun fromTheme(themeColors: Provider<ThemeColors>): Map<String, String> {
            val theme = themeColors.get()
            return colorGetters.associate { (name, getter) -> name to "#%08X".format(getter.invoke(theme) as Int) }
        }
    }
}
