package di.session

import app.model.ThemeColors
import com.zennetec.sdk.rest.models.theme.ThemesVariableMap
import com.zennetec.sdk.rest.models.theme.Variant

/**
 * This class contains all the information from a theme plus the information from a variant.
 * A [ThemeRepository] has a list of these information to represents unique themes loaded from the
 * instance.
 */
data class ThemesInformation(
    val themeColors: ThemeColors,
    val variants: List<Variant> = listOf(),
    val themeId: String = "",
    val variableMap: ThemesVariableMap
)
