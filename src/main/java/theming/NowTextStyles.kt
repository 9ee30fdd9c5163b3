package theming

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Every style draws its font from the fonts parameter, so passing other fonts restyles all
 * defaults that aren't overridden.
 */
class NowTextStyles(
        val fonts: NowFonts = NowFonts(),
        val titleTwo: TextStyle = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts.robotoRegular,
        ),
        val subheadOne: TextStyle = TextStyle(
                fontSize = 14.sp,
                fontFamily = fonts.robotoMedium,
        ),
        val subheadTwo: TextStyle = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts.robotoRegular
        ),
        val captionTwo: TextStyle = TextStyle(
                fontSize = 10.sp,
                fontFamily = fonts.robotoMedium,
        ),
        val captionOne: TextStyle = TextStyle(
                fontSize = 12.sp,
                fontFamily = fonts.robotoRegular
        ),
        val headline: TextStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts.robotoRegular
        ),
        val body: TextStyle = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts.robotoRegular
        ),
        val nowChatButton: TextStyle = subheadOne.copy(
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.005).sp
        ),
        val highlightedValue: TextStyle = TextStyle(
                fontSize = 13.sp,
                fontFamily = fonts.robotoMedium
        ),
        val largeTitle: TextStyle = TextStyle(
                fontSize = 34.sp,
                fontFamily = fonts.robotoMedium
        )
) {
    /** The plain text style of these styles: the body style. */
    fun toTextStyle(): TextStyle = body

    /** The text style of a list row: the body style. */
    val listItem: TextStyle get() = body
}
