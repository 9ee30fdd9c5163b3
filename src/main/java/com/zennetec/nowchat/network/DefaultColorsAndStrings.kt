/*
 * Supplies default theme colors and support strings, resolving every color from Android color
 * resources by name when the object is constructed. Each color is returned as a "#" plus hex
 * string, and a name with no matching resource becomes "#000000". The overridden properties
 * implement NowChatThemeColors and SupportStrings. The other color and label properties are public
 * values that implement no interface. The support labels come from StringProviderImpl, while the
 * support hours, phone and email values are fixed.
 */
package com.zennetec.nowchat.network

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.providers.StringProviderImpl
import com.zennetec.nowchat.ui.models.SupportStrings
import javax.inject.Inject

/**
 * Within one NowChatScope the injector shares a single instance, so the resource lookups run once
 * per scope rather than on each injection.
 */
@NowChatScope
class DefaultColorsAndStrings @Inject constructor(
    context: Context,
    stringProvider: StringProviderImpl
) : NowChatThemeColors, SupportStrings {

    @Suppress("UNUSED")
    val headerLabel = ""

    @Suppress("UNUSED")
    val subHeaderLabel = ""

    /**
     * Every property initializer runs during construction, so all lookups happen eagerly, and
     * context is used only here and is not kept as a field.
     */
    @Suppress("UNUSED")
    val backgroundColor = getColor(context, "nowchat_background")
    @Suppress("UNUSED")
    val headerBackgroundColor = getColor(context, "nowchat_header_background")
    @Suppress("UNUSED")
    val headerFontColor = getColor(context, "nowchat_header_font")
    @Suppress("UNUSED")
    val buttonBackgroundColor = getColor(context, "nowchat_button_background")
    @Suppress("UNUSED")
    val buttonDisabledLinkColor = getColor(context, "nowchat_button_link_disabled")
    @Suppress("UNUSED")
    val botBubbleBackgroundColor = getColor(context, "nowchat_bot_bubble_background")
    @Suppress("UNUSED")
    val botBubbleFontColor = getColor(context, "nowchat_bot_bubble_font")
    @Suppress("UNUSED")
    val systemMessageColor = getColor(context, "nowchat_system_message")
    @Suppress("UNUSED")
    val separatorColor = getColor(context, "nowchat_separator")
    @Suppress("UNUSED")
    val inputBackgroundColor = getColor(context, "nowchat_text_input_background")
    @Suppress("UNUSED")
    val loadingAnimationColor = getColor(context, "nowchat_loading_animation")
    @Suppress("UNUSED")
    val timestampColor = getColor(context, "nowchat_timestamp")
    @Suppress("UNUSED")
    val networkBannerColor = getColor(context, "nowchat_network_banner")

    /**
     * Values read through the NowChatThemeColors interface are these resolved strings; reading
     * them never triggers a new resource lookup.
     */
    override val brand = getColor(context, "nowchat_brand")
    override val primary = getColor(context, "nowchat_primary")
    override val secondary = getColor(context, "nowchat_secondary")
    override val destructive = getColor(context, "nowchat_destructive")
    override val textPrimary = getColor(context, "nowchat_textPrimary")
    override val textSecondary = getColor(context, "nowchat_textSecondary")
    override val textActionable = getColor(context, "nowchat_textActionable")
    override val brandBackground = getColor(context, "nowchat_brandBackground")
    override val backgroundTertiary = getColor(context, "nowchat_backgroundTertiary")
    override val borderTertiary = getColor(context, "nowchat_borderTertiary")
    override val separatorTertiary = getColor(context, "nowchat_separatorTertiary")
    override val separatorSecondary = getColor(context, "nowchat_separatorSecondary")
    override val screenHeaderText = getColor(context, "nowchat_screenHeaderText")
    override val backgroundPrimaryActionable = getColor(context, "nowchat_backgroundPrimaryActionable")
    override val alertCritical0 = getColor(context, "nowchat_alertCritical0")
    override val alertCritical3 = getColor(context, "nowchat_alertCritical3")
    override val alertCritical4 = getColor(context, "nowchat_alertCritical4")
    override val shadow = getColor(context, "nowchat_shadow")
    override val linkPrimary = getColor(context, "nowchat_linkPrimary")
    override val notification = getColor(context, "nowchat_notification")
    override val backgroundSecondaryActionable = getColor(context, "nowchat_backgroundSecondaryActionable")
    override val backgroundTertiaryActionable = getColor(context, "nowchat_backgroundTertiaryActionable")
    override val backgroundPrimary = getColor(context, "nowchat_backgroundPrimary")
    override val backgroundSecondary = getColor(context, "nowchat_backgroundSecondary")
    override val textTertiary = getColor(context, "nowchat_textTertiary")
    override val linkSecondary = getColor(context, "nowchat_linkSecondary")
    override val alertInfoZero = getColor(context, "nowchat_alertInfoZero")
    override val alertInfoTwo = getColor(context, "nowchat_alertInfoTwo")
    override val highlightBlue = getColor(context, "nowchat_highlightBlue")
    override val alertModerate3 = getColor(context, "nowchat_alertModerate3")
    override val highlightGray = getColor(context, "nowchat_highlightGray")
    override val navigation = getColor(context, "nowchat_navigation")
    override val mandatory = getColor(context, "nowchat_mandatory")

    /**
     * Labels are read from the provider once, so a later change in the provider's result is not
     * reflected.
     */
    override val supportHoursLabel = stringProvider.getSupportHoursLabel()

    @Suppress("UNUSED")
    override val supportHours = ""

    override val supportPhoneLabel = stringProvider.getSupportPhoneLabel()

    @Suppress("UNUSED")
    override val supportPhone = ""

    @Suppress("UNUSED")
    override val supportEmail = ""

    override val supportEmailLabel = stringProvider.getSupportEmailLabel()

    /**
     * getIdentifier finds the resource by name at runtime and returns 0 when none exists, which
     * selects the "000000" fallback. Otherwise the ARGB int is converted with Integer.toHexString,
     * which drops leading zeros. Opaque red 0xFFFF0000 gives "#ffff0000" with eight digits.
     * 0x0A123456 gives "#a123456" with seven. Fully transparent black gives "#0". The fallback has
     * six digits and no alpha, so callers parsing these strings must accept varying lengths.
     */
    private fun getColor(context: Context, name: String): String {
        val id = context.resources.getIdentifier(name, "color", context.packageName)
        val color = if (id == 0) "000000" else Integer.toHexString(ContextCompat.getColor(context, id))
        return "#$color"
    }
}
