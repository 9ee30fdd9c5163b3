/*
 * Resolves to the theme's positive button colour as a hex string, wrapped in a successful Result.
 */
package indoormap.style

import app.model.ThemeColors
import com.zennetec.mobilesky.utils.toHexString

class ThemeColorResolver(
    private val themeColors: ThemeColors
) : ValueResolver {

    override fun resolve(): Result<Any> {
        val selectedMapColor = themeColors.positiveButtonColor
        return Result.success(selectedMapColor.toHexString())
    }
}
