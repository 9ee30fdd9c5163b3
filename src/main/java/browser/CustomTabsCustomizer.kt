package browser

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

/**
 * The look of the Custom Tabs the app opens: built once with the theme's colours (the toolbar
 * colour is a fixed colour resource), then applied to each [CustomTabsIntent.Builder].
 */
class CustomTabsCustomizer(private val context: Context) {

    private var showTitle = false

    @ColorInt
    private var statusBarColor: Int? = null

    @ColorInt
    private var buttonColor: Int? = null

    @ColorRes
    private var toolbarColorRes: Int? = null

    @ColorInt
    private var headerTextColor: Int? = null

    fun setShowTitle(showTitle: Boolean): CustomTabsCustomizer = apply { this.showTitle = showTitle }

    fun setStatusBarColor(@ColorInt color: Int): CustomTabsCustomizer = apply { statusBarColor = color }

    fun setButtonColor(@ColorInt color: Int): CustomTabsCustomizer = apply { buttonColor = color }

    fun setToolbarColor(@ColorRes colorRes: Int): CustomTabsCustomizer = apply { toolbarColorRes = colorRes }

    fun setHeaderTextColor(@ColorInt color: Int): CustomTabsCustomizer = apply { headerTextColor = color }

    /**
     * Applies the title setting and the colours. Custom Tabs draw the title in a colour that
     * contrasts with the toolbar, so the header text colour only stands in for the toolbar when no
     * toolbar colour was set; the button colour goes to the bottom (secondary) toolbar and the
     * status bar colour to the navigation bar.
     */
    fun customize(builder: CustomTabsIntent.Builder): CustomTabsIntent.Builder {
        builder.setShowTitle(showTitle)
        val params = CustomTabColorSchemeParams.Builder()
        val toolbarColor = toolbarColorRes?.let { ContextCompat.getColor(context, it) } ?: headerTextColor
        toolbarColor?.let { params.setToolbarColor(it) }
        buttonColor?.let { params.setSecondaryToolbarColor(it) }
        statusBarColor?.let { params.setNavigationBarColor(it) }
        builder.setDefaultColorSchemeParams(params.build())
        return builder
    }
}
