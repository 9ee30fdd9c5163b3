package di.session

import android.graphics.Color
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.theme.ThemesVariableMap
import java.lang.reflect.Proxy

/**
 * Maps a theme's variables onto [ThemeColors]: each colour is read from the variable of the same
 * name ("#RRGGBB"); a colour the theme does not set keeps the value of [defaultThemeColors].
 */
class CustomThemeColorsMapper(private val defaultThemeColors: ThemeColors) {

    fun toThemeColors(variableMap: ThemesVariableMap): ThemeColors {
        return Proxy.newProxyInstance(
            ThemeColors::class.java.classLoader,
            arrayOf(ThemeColors::class.java)
        ) { _, method, args ->
            // Getters are named getXxx (isXxx for booleans); the variable is xxx.
            val name = method.name.removePrefix("get").replaceFirstChar { it.lowercaseChar() }
            val value = variableMap[name]
            if (method.returnType == Int::class.javaPrimitiveType && value != null) {
                Color.parseColor(value)
            } else {
                method.invoke(defaultThemeColors, *(args ?: emptyArray()))
            }
        } as ThemeColors
    }
}
