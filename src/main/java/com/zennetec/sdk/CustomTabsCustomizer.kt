package com.zennetec.sdk

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

/**
 * How the app's custom tabs (sign-in pages, external links) look: whether the page title shows,
 * the toolbar colour, the system bar colour, the close button tint and whether the toolbar text
 * is light or dark. Set it up once, then [customize] each tab builder before it builds.
 */
class CustomTabsCustomizer(private val context: Context) {

    private var showTitle = false
    @ColorRes private var toolbarColorRes: Int? = null
    @ColorInt private var statusBarColor: Int? = null
    @ColorInt private var buttonColor: Int? = null
    @ColorInt private var headerTextColor: Int? = null

    fun setShowTitle(showTitle: Boolean): CustomTabsCustomizer = apply { this.showTitle = showTitle }

    fun setToolbarColor(@ColorRes toolbarColorRes: Int): CustomTabsCustomizer =
        apply { this.toolbarColorRes = toolbarColorRes }

    fun setStatusBarColor(@ColorInt statusBarColor: Int): CustomTabsCustomizer =
        apply { this.statusBarColor = statusBarColor }

    fun setButtonColor(@ColorInt buttonColor: Int): CustomTabsCustomizer =
        apply { this.buttonColor = buttonColor }

    fun setHeaderTextColor(@ColorInt headerTextColor: Int): CustomTabsCustomizer =
        apply { this.headerTextColor = headerTextColor }

    /**
     * Applies what was set to the builder. A light header text colour asks for the dark scheme,
     * so the page title stays readable on the toolbar.
     */
    fun customize(builder: CustomTabsIntent.Builder): CustomTabsIntent.Builder {
        builder.setShowTitle(showTitle)

        val colors = CustomTabColorSchemeParams.Builder()
        toolbarColorRes?.let { colors.setToolbarColor(ContextCompat.getColor(context, it)) }
        statusBarColor?.let { colors.setNavigationBarColor(it) }
        builder.setDefaultColorSchemeParams(colors.build())

        headerTextColor?.let {
            val isLightText = ColorUtils.calculateLuminance(it) > 0.5
            builder.setColorScheme(
                if (isLightText) CustomTabsIntent.COLOR_SCHEME_DARK else CustomTabsIntent.COLOR_SCHEME_LIGHT
            )
        }

        buttonColor?.let { color -> tintedCloseIcon(color)?.let { builder.setCloseButtonIcon(it) } }
        return builder
    }

    private fun tintedCloseIcon(@ColorInt color: Int): Bitmap? {
        val icon = ContextCompat.getDrawable(context, com.zennetec.mobilesky.R.drawable.ic_close)?.mutate()
            ?: return null
        val wrapped = DrawableCompat.wrap(icon)
        DrawableCompat.setTint(wrapped, color)
        val size = (24 * context.resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        wrapped.setBounds(0, 0, size, size)
        wrapped.draw(Canvas(bitmap))
        return bitmap
    }
}
