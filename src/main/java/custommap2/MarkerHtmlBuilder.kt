/*
 * Builds HTML snippets with inline SVG that serve as map labels and marker icons. buildLabelHtml
 * and buildPinHtml first check the caller's color and fall back to a theme or resource color when
 * it is not a '#' string, while buildIconHtml inserts its color as given and buildEmptyCircleHtml
 * uses fixed colors. Each method returns a standalone string and keeps no state, so calls may come
 * in any order.
 */
package custommap2

import android.content.Context
import app.model.ColorResources
import app.model.ThemeColors
import app.ui4.ColorUtils2
import com.zennetec.mobilesky.utils.toHexString
import timber.log.Timber

class MarkerHtmlBuilder @javax.inject.Inject constructor() {

    /**
     * String.format replaces only the single %s with the chosen color; the double- and
     * triple-brace placeholders pass through untouched and stay in the returned HTML for later
     * filling.
     */
    fun buildLabelHtml(context: Context, fillColor: String?): String {
        // A color is accepted only when non-empty and starting with '#'; for example "#FF0000" is
        // used as is, while null, "" or "red" log an error and fall back to the primary color
        // resource.
        val color = if (fillColor.isNullOrEmpty() || !fillColor.startsWith("#")) {
            Timber.e("Incorrect fillColor provided - using primary color")
            ColorUtils2.normalizeColorCode(context.resources?.getString(ColorResources.primaryColor))
        } else {
            fillColor
        }

        // language=HTML
        return String.format(
            "<div style=\"font-size: 13px;display: flex; align-items: center; justify-content: center;\">" +
                    "<div style=\"margin: 10px; border-radius: 60px;\">{{capitalize type}} {{#if isEntering}}to{{else}}from{{/if}} {{toMapName}}</div>" +
                    "<div style=\"width: 35px; height: 35px; border-radius: 50px;background: %s;display: flex;align-items: center;margin: 5px;margin-left: 0px;justify-content: center;\\\">" +
                    "<svg height=\"16\" viewBox=\"0 0 36 36\" width=\"16\">" +
                    "<g fill=\"white\">" +
                    "{{{icon}}}" +
                    "</g>" +
                    "</svg>" +
                    "</div>" +
                    "</div>", color
        )
    }

    /**
     * No check is made on fillColor, so whatever string is passed lands directly in the SVG fill
     * attribute.
     */
    fun buildIconHtml(fillColor: String): String {
        return String.format(
            "<div style=\"width: 32px; height: 53px;\">" +
                    "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" viewBox=\"0 0 32 53\">" +
                    "<defs>" +
                    "<path d=\"M16 0c8.837 0 16 7.163 16 16 0 8.159-6.107 14.892-14 15.876V53h-4V31.876C6.107 30.892 0 24.16 0 16 0 7.163 7.163 0 16 0zm0 11a5 5 0 100 10 5 5 0 000-10z\" id=\"a\"/>" +
                    "</defs>" +
                    "<use fill=\"%s\" xlink:href=\"#a\" fill-rule=\"evenodd\"/>" +
                    "</svg>" +
                    "</div>", fillColor
        )
    }

    /**
     * Takes no input; the grey stroke and white fill are fixed in the markup.
     */
    fun buildEmptyCircleHtml(): String {
        return "<div style=\"width: 20px; height: 20px;\">" +
                "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 20 20\">" +
                "<circle stroke=\"#637274\" stroke-width=\"4\" fill=\"#FFF\" cx=\"10\" cy=\"10\" r=\"8\" fill-rule=\"evenodd\"/>" +
                "</svg>" +
                "</div>"
    }

    fun buildPinHtml(providedPinColor: String?, themeColors: ThemeColors): String {
        // Same acceptance rule as buildLabelHtml, but the fallback comes from
        // themeColors.mahoganyColor rather than a string resource.
        val pinColor = if (providedPinColor.isNullOrEmpty() || !providedPinColor.startsWith("#")) {
            Timber.e("Incorrect fillColor provided - using default Mahogany")
            themeColors.mahoganyColor.toHexString()
        } else {
            providedPinColor
        }

        // Drawn as the outline stroke around the pin and as its inner dot, so the pin stands out
        // against the dialog background.
        val dialogBackgroundColor = themeColors.dialogBackgroundColor.toHexString()

        // Built with string templates instead of String.format; the pin color fills a rectangle
        // clipped by mask b to the pin shape, and also fills the small circle below the pin.
        return "<div style=\"width: 37px; height: 52px;\">" +
                "<svg xmlns=\"http://www.w3.org/2000/svg\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" viewBox=\"0 0 37 52\">" +
                "<defs>" +
                "<path d=\"M15.429 0C23.476 0 30 6.447 30 14.4c0 5.302-4.857 12.502-14.571 21.6C5.714 26.902.857 19.702.857 14.4.857 6.447 7.381 0 15.43 0zm0 8.571a5.143 5.143 0 100 10.286 5.143 5.143 0 000-10.286z\" id=\"a\"/>" +
                "</defs>" +
                "<g transform=\"translate(2 3)\" fill=\"none\" fill-rule=\"evenodd\">" +
                "<g transform=\"translate(1.086 .429)\">" +
                "<mask id=\"b\" fill=\"#fff\">" +
                "<use xlink:href=\"#a\"/>" +
                "</mask>" +
                "<use stroke=\"$dialogBackgroundColor\" stroke-width=\"6\" fill=\"#333E3F\" fill-rule=\"nonzero\" xlink:href=\"#a\"/>" +
                "<g mask=\"url(#b)\">" +
                "<path fill=\"$pinColor\" d=\"M-5.143-3.429H36v41.143H-5.143z\"/>" +
                "</g>" +
                "</g>" +
                "<circle stroke=\"$dialogBackgroundColor\" stroke-width=\"3\" fill=\"$pinColor\" cx=\"16.5\" cy=\"43\" r=\"4.5\"/>" +
                "<circle fill=\"$dialogBackgroundColor\" cx=\"16.5\" cy=\"14.5\" r=\"3.5\"/>" +
                "</g>" +
                "</svg>" +
                "</div>"
    }

    companion object
}
