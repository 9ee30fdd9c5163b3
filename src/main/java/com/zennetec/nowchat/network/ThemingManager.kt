/*
 * Turns a replaceable set of theme color strings into colors on Android views, drawables, spans,
 * toolbars, snackbars and dialogs. The current colors sit in a MutableStateFlow seeded with the
 * defaults; the themeColors property reads and replaces its value, and lifecycle-aware collectors
 * or Compose state observe each replacement. Theming methods read themeColors at the moment they
 * run, so a view themed earlier keeps its old colors until something themes it again. Color
 * strings become ints through toColorInt, which delegates to ColorHelper, and several methods use
 * ?.let so a null color string leaves the view untouched.
 */
package com.zennetec.nowchat.network

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Spannable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogContactSupportCellBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.helpers.ColorHelper
import com.zennetec.nowchat.ui.views.BouncingDots
import com.zennetec.nowchat.ui.views.DotsView
import com.zennetec.nowchat.ui.views.TailLinearLayout
import app.feedback.ColorPalette
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Utility to set span color to the theme's textPrimary.
 * Only applies the theme color if it is set. Else returns null.
 */
fun String?.themeAsTextPrimary(themingManager: ThemingManager) = this?.let {
    // A null receiver yields null without reading the theme.
    themeAsTextPrimaryInternal(themingManager)
}

/**
 * Colors the whole string, from index 0 to length, with one foreground span; for "Hi" the span
 * covers 0 to 2. It parses with android.graphics.Color.parseColor rather than ColorHelper, so the
 * string must be in a format Color accepts, or parseColor throws IllegalArgumentException.
 */
private fun String.themeAsTextPrimaryInternal(themingManager: ThemingManager): SpannableString? {
    val customSpannablePrimary = themingManager.themeColors.textPrimary?.let {
        SpannableString(this).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor(it)),
                0,
                length,
                0
            )
        }
    }
    return customSpannablePrimary
}

@NowChatScope
class ThemingManager
    @Inject
    constructor(
        private val colorHelper: ColorHelper,
        private val brandSettingManager: BrandSettingManager,
        private val defaultValues: DefaultColorsAndStrings,
    ) {
        // Starts with the default colors.
        private val _themeColorsStateFlow = MutableStateFlow<NowChatThemeColors>(defaultValues)

        // Read-only view for collectors; StateFlow compares with equals, so assigning colors equal
        // to the current ones emits nothing.
        val themeColorsStateFlow: StateFlow<NowChatThemeColors> = _themeColorsStateFlow

        // Reads and writes the private flow's value directly; the flow is written only here, and a
        // write is seen at once by every getter below and by collectors.
        var themeColors: NowChatThemeColors
            get() = _themeColorsStateFlow.value
            set(value) {
                _themeColorsStateFlow.value = value
            }

        // These four read the injected defaults, not themeColors, so replacing the theme leaves
        // them unchanged.
        val systemMessageColor: String? get() = defaultValues.systemMessageColor
        val networkBannerColor: String? get() = defaultValues.networkBannerColor
        val headerFontColor: String? get() = defaultValues.headerFontColor
        val buttonDisabledLinkColor: String? get() = defaultValues.buttonDisabledLinkColor

        // Role-named aliases over the current theme; each access reads themeColors again, so they
        // follow replacements. For example headerBackgroundColor and loadingAnimationColor both
        // resolve to brand.
        val loadingAnimationColor: String? get() = themeColors.brand
        val inputBackgroundColor: String? get() = themeColors.backgroundPrimary
        val timeStampColor: String? get() = themeColors.textTertiary
        val headerBackgroundColor: String? get() = themeColors.brand
        val botBubbleFontColor: String? get() = themeColors.textPrimary
        val separatorColor: String? get() = themeColors.separatorSecondary
        val separatorTertiaryColor: String? get() = themeColors.separatorTertiary
        val buttonBackgroundColor: String? get() = themeColors.primary
        val backgroundColor: String? get() = themeColors.backgroundPrimary

        // Builds a new ColorPalette on every access whose methods read themeColors when called, so
        // a palette kept by a caller still follows later theme replacements.
        val snackbarColorProvider: ColorPalette
            get() =
                object : ColorPalette {
                    override fun getAlertCritical0(): String = themeColors.alertCritical0

                    override fun getAlertCritical3(): String = themeColors.alertCritical3

                    override fun getTextPrimary(): String = themeColors.textPrimary
                }

        // The Int getters parse the stored string on every access, with no caching; the nullable
        // ones return null when the string is null instead of calling the parser.
        val primary: Int
            get() {
                return toColorInt(themeColors.primary)
            }

        val brand: Int?
            get() {
                return themeColors.brand?.let { toColorInt(it) }
            }

        val backgroundPrimary: Int
            get() {
                return toColorInt(themeColors.backgroundPrimary)
            }

        val backgroundSecondary: Int?
            get() {
                return themeColors.backgroundSecondary?.let { toColorInt(it) }
            }

        val backgroundTertiary: Int?
            get() {
                return themeColors.backgroundTertiary?.let { toColorInt(it) }
            }

        // Public entry to the same parser, for color strings that do not come from themeColors.
        fun getColorInt(color: String): Int {
            return toColorInt(color)
        }

        val textPrimary: Int?
            get() {
                return themeColors.textPrimary?.let { toColorInt(it) }
            }

        val textTertiary: Int?
            get() {
                return themeColors.textTertiary?.let { toColorInt(it) }
            }

        val textActionable: Int
            get() {
                return toColorInt(themeColors.textActionable)
            }

        val screenHeaderTextColor: Int?
            get() {
                return themeColors.screenHeaderText?.let { toColorInt(it) }
            }

        val secondaryLinkColor: Int?
            get() {
                return themeColors.linkSecondary?.let { toColorInt(it) }
            }

        companion object {
            const val TAG = "THEMING"

            enum class ButtonTheme {
                STANDARD,
            }

            enum class MenuTheme {
                STANDARD,
            }

            /**
             * Selects which theme color themeBackground paints.
             */
            enum class ViewBackgroundTheme {
                STANDARD,
                INPUT_BOX,
                BOT_BACKGROUND,
            }

            /**
             * Picks a bubble's background color, opacity and drawable in getChatBubbleBackground
             * and getBackgroundDrawable; the font and link lookups give the same color for all
             * four values.
             */
            enum class ChatBubbleTheme {
                AGENT_THEME,
                BOT_THEME,
                USER_THEME,
                ERROR_THEME,
            }
        }

        /**
         * Collects theme colors only while the lifecycle is at least started.
         */
        fun collectThemeWithLifecycle(
            scope: CoroutineScope?,
            lifecycle: Lifecycle?,
            collectAction: suspend (NowChatThemeColors) -> Unit,
        ) {
            // With a null lifecycle, or a null scope on the next line, nothing is launched and
            // collectAction is never called.
            if (lifecycle == null) return
            scope?.launch {
                // flowWithLifecycle stops collecting below STARTED and starts again when the
                // lifecycle is started, which replays the StateFlow's current value. Because
                // distinctUntilChanged sits after it in the same flow, that replay is dropped when
                // the colors did not change while stopped, so collectAction runs only for new
                // values. The coroutine ends when the scope is cancelled or the lifecycle is
                // destroyed.
                themeColorsStateFlow
                    .flowWithLifecycle(lifecycle)
                    .distinctUntilChanged()
                    .collect { collectAction(it) }
            }
        }

        private fun setThemedTextColor(
            textView: TextView,
            color: String?,
        ) {
            // A null color leaves the current text color in place.
            color?.let {
                textView.setTextColor(toColorInt(it))
            }
        }

        private fun setThemedLinkTextColor(
            textView: TextView,
            color: String?,
        ) {
            color?.let {
                textView.setLinkTextColor(toColorInt(it))
            }
        }

        private fun setThemedBackgroundColor(
            view: View,
            color: String?,
        ) {
            // A null color becomes 0, which is fully transparent, so the view's previous
            // background color is cleared rather than kept.
            view.setBackgroundColor(color?.let { toColorInt(it) } ?: 0)
        }

        private fun setThemedDrawableBackgroundColor(
            view: View,
            color: String?,
            opacity: Int,
            backgroundDrawableRes: Int?,
        ) {
            // Without a drawable resource nothing changes. The drawable is loaded from the
            // resource and tinted with the color whose alpha is replaced by opacity (0 to 255);
            // for example #FF0000 at opacity 25 gives 0x19FF0000, about 10% opaque. A null color
            // gives a tint of 0 with that alpha.
            backgroundDrawableRes?.let { backgroundRes ->
                val drawable = ContextCompat.getDrawable(view.context, backgroundRes)
                val themedBackgroundColor = color?.let { toColorInt(it) } ?: 0
                val finalColor =
                    ColorUtils.setAlphaComponent(themedBackgroundColor, opacity)
                // If the resource cannot be loaded, the view's background is set to null.
                drawable?.setTint(finalColor)
                view.background = drawable
            }
        }

        // Member extension, so it is callable only where this ThemingManager is in scope as
        // receiver. AGENT and USER bubbles get the inline control drawable tinted at the chosen
        // opacity; BOT and ERROR get a flat color where opacity is ignored, so an unselected BOT
        // bubble turns transparent through the 0 fallback.
        fun View.setThemedBubbleBackground(
            isSelected: Boolean,
            theme: ChatBubbleTheme,
        ) {
            val (color, opacity) = getChatBubbleBackground(theme, isSelected)
            val backgroundId = getBackgroundDrawable(theme)

            if (backgroundId != null) {
                setThemedDrawableBackgroundColor(this, color, opacity, backgroundId)
            } else {
                setThemedBackgroundColor(this, color)
            }
        }

        // Start-aligned bubbles take the agent theme and others the user theme, always unselected.
        fun themeBubble(
            view: View,
            isStartAligned: Boolean,
        ) {
            view.setThemedBubbleBackground(
                false,
                if (isStartAligned) ChatBubbleTheme.AGENT_THEME else ChatBubbleTheme.USER_THEME,
            )
        }

        // Tints the compound icons with the primary actionable background, fills the field's shape
        // with a faint secondary actionable color, and sets text, hint and cursor colors.
        fun themeSearchEditText(search: EditText) {
            // search icons
            for (d in search.compoundDrawablesRelative) {
                // mutate gives each icon its own state, so the tint does not reach other views
                // that load the same drawable.
                d?.mutate()
                d?.setTint(toColorInt(themeColors.backgroundPrimaryActionable))
            }

            // fill color at 15% of the base alpha
            val fill =
                (themeColors.backgroundSecondaryActionable).let {
                    val base = toColorInt(it)
                    // Keeps the base RGB and scales only its alpha to 15%, truncating; an opaque
                    // base with alpha 255 gives 38.
                    val a = (Color.alpha(base) * 0.15f).toInt()
                    Color.argb(a, Color.red(base), Color.green(base), Color.blue(base))
                }

            val edittextBg = search.background

            // The fill is applied only when the background is a LayerDrawable whose first layer is
            // a GradientDrawable; any other background is left as it is.
            val shape =
                if (edittextBg is LayerDrawable) {
                    (edittextBg.getDrawable(0) as? GradientDrawable)
                } else {
                    null
                }
            shape?.setColor(fill)

            // label / text colors
            search.setTextColor(toColorInt(themeColors.textPrimary))
            search.setHintTextColor(toColorInt(themeColors.textTertiary))
            search.textCursorDrawable?.setTint(toColorInt(themeColors.textPrimary))
        }

        fun themeSeparator(divider: View) {
            // Passes the separator color even when null, which paints the divider transparent.
            setThemedBackgroundColor(divider, separatorColor)
        }

        fun themeTopicSearchSeparator(separator: View) {
            // Unlike themeSeparator, a null tertiary separator color leaves the existing
            // background in place.
            separatorTertiaryColor?.let {
                setThemedBackgroundColor(separator, it)
            }
        }

        fun themeBackground(
            view: View,
            theme: ViewBackgroundTheme = ViewBackgroundTheme.STANDARD,
        ): View {
            // STANDARD and INPUT_BOX both resolve to backgroundPrimary through their aliases, so
            // they paint the same color; BOT_BACKGROUND reads backgroundTertiary.
            val color =
                when (theme) {
                    ViewBackgroundTheme.STANDARD -> backgroundColor
                    ViewBackgroundTheme.INPUT_BOX -> inputBackgroundColor
                    ViewBackgroundTheme.BOT_BACKGROUND -> themeColors.backgroundTertiary
                }
            setThemedBackgroundColor(view, color)
            // Returns the same view so calls can be chained.
            return view
        }

        // Null means no drawable, which sends setThemedBubbleBackground to the flat-color path.
        private fun getBackgroundDrawable(theme: ChatBubbleTheme): Int? {
            return when (theme) {
                ChatBubbleTheme.BOT_THEME -> null
                ChatBubbleTheme.AGENT_THEME -> R.drawable.inline_control_background
                ChatBubbleTheme.USER_THEME -> R.drawable.inline_control_background
                ChatBubbleTheme.ERROR_THEME -> null
            }
        }

        // Selection wins over theme: any selected bubble uses the secondary separator color at
        // full opacity. Opacity only matters on the drawable path, so USER's 25 softens its
        // primary color while BOT's 0 and ERROR's 255 are not used.
        private fun getChatBubbleBackground(
            theme: ChatBubbleTheme,
            isSelected: Boolean,
        ) = when {
            isSelected -> Pair(separatorColor, 255)
            else -> {
                when (theme) {
                    ChatBubbleTheme.BOT_THEME -> Pair(null, 0)
                    ChatBubbleTheme.AGENT_THEME -> Pair(themeColors.backgroundTertiary, 255)
                    ChatBubbleTheme.USER_THEME -> Pair(themeColors.primary, 25)
                    ChatBubbleTheme.ERROR_THEME -> Pair(themeColors.backgroundTertiary, 255)
                }
            }
        }

        // All four themes resolve to textPrimary here, and to linkPrimary in getChatBubbleLink, so
        // the theme argument does not change the font or link color.
        private fun getChatBubbleFont(theme: ChatBubbleTheme): String? {
            return when (theme) {
                ChatBubbleTheme.BOT_THEME -> themeColors.textPrimary
                ChatBubbleTheme.AGENT_THEME -> themeColors.textPrimary
                ChatBubbleTheme.USER_THEME -> themeColors.textPrimary
                ChatBubbleTheme.ERROR_THEME -> themeColors.textPrimary
            }
        }

        private fun getChatBubbleLink(theme: ChatBubbleTheme): String? {
            return when (theme) {
                ChatBubbleTheme.BOT_THEME -> themeColors.linkPrimary
                ChatBubbleTheme.AGENT_THEME -> themeColors.linkPrimary
                ChatBubbleTheme.USER_THEME -> themeColors.linkPrimary
                ChatBubbleTheme.ERROR_THEME -> themeColors.linkPrimary
            }
        }

        // Does nothing when the bar or its indeterminate drawable is null.
        fun themeUploadProgressSpinner(progressBar: ProgressBar?) {
            themeColors.primary?.let { primaryColor ->
                val colorInt = toColorInt(primaryColor)
                progressBar?.indeterminateDrawable?.let { drawable ->
                    DrawableCompat.setTint(drawable, colorInt)
                }
            }
        }

        // Returns null without change when the brand color is null; SRC_IN keeps the drawable's
        // shape and replaces its color with the brand color.
        fun themeProgressBar(progressBar: ProgressBar) =
            loadingAnimationColor?.let {
                val colorInt = toColorInt(it)
                progressBar.indeterminateDrawable.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
            }

        // Colors the text with primary, the same color the button methods use for backgrounds.
        fun themeTextViewAsButton(textView: TextView): TextView {
            setThemedTextColor(textView, buttonBackgroundColor)
            return textView
        }

        fun themeWaitingForAgentTextView(textView: TextView): TextView {
            setThemedTextColor(textView, botBubbleFontColor)
            return textView
        }

        // Tints the avatar with textPrimary using SRC_IN; a null drawable is ignored.
        fun themeDefaultAvatar(drawable: Drawable?) {
            botBubbleFontColor?.let {
                val tintColor = toColorInt(it)
                drawable?.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            }
        }

        fun themeInlineControlContainer(containerBinding: InlineControlContainerBinding) {
            setThemedTextColor(containerBinding.agentNameTextView, themeColors.textPrimary)
        }

        // The tail layout's stroke takes backgroundPrimary; the same view is returned for
        // chaining.
        fun themeTailLinearLayout(view: TailLinearLayout): TailLinearLayout {
            backgroundColor?.let {
                view.setStrokeColor(toColorInt(it))
            }
            return view
        }

        fun themeChatBubbleTextView(
            textView: TextView,
            theme: ChatBubbleTheme,
            isSelected: Boolean = false,
        ): TextView {
            // Background first, then font and link colors from the same theme.
            textView.setThemedBubbleBackground(isSelected, theme)
            setThemedTextColor(textView, getChatBubbleFont(theme))
            setThemedLinkTextColor(textView, getChatBubbleLink(theme))
            return textView
        }

        // A pending bubble's text is drawn halfway between the font color and the unselected
        // bubble color; black text on a white background blends to about #7F7F7F. BOT has no
        // background color, so its text is left unchanged, and USER blends with primary as parsed,
        // since the 25 opacity in the pair is not used here.
        fun themePendingChatBubbleText(
            textView: TextView,
            theme: ChatBubbleTheme,
        ): TextView {
            val text = getChatBubbleFont(theme)?.let { toColorInt(it) }
            val background = getChatBubbleBackground(theme, false).first?.let { toColorInt(it) }
            if (text != null && background != null) {
                val blendedColor = ColorUtils.blendARGB(text, background, 0.5f)
                textView.setTextColor(blendedColor)
            }
            return textView
        }

        // Sets the plain font color, replacing the blend applied by themePendingChatBubbleText.
        fun themeConfirmedChatBubbleText(
            textView: TextView,
            theme: ChatBubbleTheme,
        ): TextView {
            getChatBubbleFont(theme)?.let { color ->
                textView.setTextColor(toColorInt(color))
            }
            return textView
        }

        fun themeLoadingDotIndicator(loadingIndicator: BouncingDots) {
            val color = toColorInt(themeColors.backgroundPrimaryActionable)
            loadingIndicator.dotsColor = color
        }

        fun themeDotsView(dotsView: DotsView) {
            // When the actionable color is null the method returns before adding a listener.
            val activeTabColor: Int = themeColors.backgroundPrimaryActionable?.let { toColorInt(it) } ?: return
            // The inactive color is the active one at 30% alpha, truncated; an opaque 255 gives
            // 76.
            val alpha = (Color.alpha(activeTabColor) * 0.3f).toInt()
            val red = Color.red(activeTabColor)
            val green = Color.green(activeTabColor)
            val blue = Color.blue(activeTabColor)
            val inactiveTabColor = Color.argb(alpha, red, green, blue)

            // The colors are captured now, so later theme replacements do not reach this listener,
            // and each call adds another listener. Icons are tinted only when a tab is selected or
            // unselected afterwards, not on the tabs as they are now.
            dotsView.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tab?.icon?.setColorFilter(activeTabColor, PorterDuff.Mode.SRC_IN)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        tab?.icon?.setColorFilter(inactiveTabColor, PorterDuff.Mode.SRC_IN)
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        // No-op
                    }
                },
            )
        }

        // Timestamps take textTertiary.
        fun themeTimestampTextView(textView: TextView): TextView {
            setThemedTextColor(textView, this.timeStampColor)
            return textView
        }

        fun themeTopicText(textView: TextView) {
            themeColors.textPrimary?.let { textColor ->
                textView.setTextColor(toColorInt(textColor))
            }
        }

        // Mutates before tinting so other views using the same drawable keep their color.
        fun themeTopicSearchClearButton(imageButton: AppCompatImageButton) {
            themeColors.backgroundPrimaryActionable?.let { color ->
                val colorInt = toColorInt(color)
                imageButton.drawable?.let { drawable ->
                    drawable.mutate()
                    drawable.setTint(colorInt)
                }
            }
        }

        fun themeOptionSearchLayout(
            editText: EditText,
            searchIcon: AppCompatImageView,
            clearIcon: AppCompatImageView,
            layout: ConstraintLayout,
        ) {
            themeColors.textTertiary?.let { tintOfEditText ->
                val tintColor = toColorInt(tintOfEditText)
                editText.setHintTextColor(tintColor)
            }

            // Tints the layout's background with backgroundSecondary after mutate, so other users
            // of the same background resource keep their tint.
            themeColors.backgroundSecondary?.let { bgColor ->
                val bgTint = toColorInt(bgColor)
                val background = layout.background
                background.mutate()
                background.setTint(bgTint)
            }

            themeColors.textPrimary?.let { color ->
                editText.setTextColor(toColorInt(color))
            }

            themeColors.textTertiary?.let { color ->
                editText.setHintTextColor(toColorInt(color))
            }

            // Search and clear icons get the same primary actionable tint, each mutated first.
            themeColors.backgroundPrimaryActionable?.let { actionColor ->
                val tintColor = toColorInt(actionColor)

                searchIcon.drawable?.let { icon ->
                    icon.mutate()
                    icon.setTint(tintColor)
                }

                clearIcon.drawable?.let { icon ->
                    icon.mutate()
                    icon.setTint(tintColor)
                }
            }
        }

        /*
         * Tints the check mark icon of a selected button
         */
        fun themeCheckMark(button: MaterialButton): MaterialButton {
            button.iconTint = ColorStateList.valueOf(colorHelper.parseColor(themeColors.primary))
            return button
        }

        /**
         * Themes a button shown as unselected
         */
        fun themeButtonUnselected(button: MaterialButton): MaterialButton {
            // Outlined look: background in backgroundPrimary, with text and stroke both in
            // primary.
            button.setBackgroundColor(colorHelper.parseColor(themeColors.backgroundPrimary))
            val mainColor = themeColors.primary
            button.setTextColor(toColorInt(themeColors.primary))
            button.strokeColor = ColorStateList.valueOf(colorHelper.parseColor(mainColor))
            return button
        }

        /**
         * Themes a button when disabled
         */
        fun themeButtonDisabled(button: MaterialButton): MaterialButton {
            // Uses the default disabled link color, which theme replacements do not change, for
            // text and stroke; the background is left as is, and nothing changes when that color
            // is null.
            buttonDisabledLinkColor?.let { mainColor ->
                val colorInt = toColorInt(mainColor)
                button.setTextColor(colorInt)
                button.strokeColor = ColorStateList.valueOf(colorInt)
            }
            return button
        }

        fun themeButtonIcon(drawable: Drawable) {
            themeColors.primary?.let {
                DrawableCompat.setTint(drawable, toColorInt(it))
            }
        }

        // Filled look: primary background with textActionable text.
        fun themeButtonPrimary(button: Button): Button {
            button.setBackgroundColor(toColorInt(themeColors.primary))
            button.setTextColor(toColorInt(themeColors.textActionable))
            return button
        }

        // Order matters: themeButtonTextView paints the primary background, then themeBackground
        // replaces it with backgroundTertiary, so only the textActionable text color survives from
        // the first call.
        fun themeSelectableImageLabel(label: TextView) {
            themeButtonTextView(label)
            themeBackground(label, ViewBackgroundTheme.BOT_BACKGROUND)
        }

        fun themeButtonTextView(button: TextView): TextView {
            setThemedBackgroundColor(button, themeColors.primary)
            setThemedTextColor(button, themeColors.textActionable)
            return button
        }

        // Colors the background through its tint list rather than setBackgroundColor; stroke and
        // icon tint are set only on a MaterialButton, since a plain Button has neither.
        fun themeButtonSecondary(button: Button): Button {
            val mainColor = themeColors.backgroundPrimary
            button.backgroundTintList = ColorStateList.valueOf(colorHelper.parseColor(mainColor))
            val accent = themeColors.primary
            button.setTextColor(toColorInt(accent))
            if (button is MaterialButton) {
                button.strokeColor = ColorStateList.valueOf(colorHelper.parseColor(accent))
                button.iconTint = ColorStateList.valueOf(colorHelper.parseColor(accent))
            }
            return button
        }

        fun themeResponseSyncError(icon: ImageView) {
            // Tints the error icon with the system message color
            val drawable = icon.drawable ?: return
            // Wrapping lets DrawableCompat tint the drawable; the wrapped drawable is put back on
            // the icon only when the default system message color is present, so without it the
            // icon stays unchanged.
            val toTint = DrawableCompat.wrap(drawable)
            systemMessageColor?.let {
                DrawableCompat.setTintList(
                    toTint,
                    ColorStateList.valueOf(toColorInt(it)),
                )
                icon.setImageDrawable(toTint)
            }
        }

        fun themeHistoryMenuIconViews(
            historyIcon: ImageView?,
            badgeCountTextView: TextView?,
        ) {
            // Setting the badge count view text color.
            badgeCountTextView?.setTextColor(toColorInt(themeColors.screenHeaderText))

            // Setting the history icon color.
            val drawable = historyIcon?.drawable
            if (drawable != null) {
                // The history icon takes the header text color, the same color as the badge text.
                DrawableCompat.setTintList(drawable, ColorStateList.valueOf(toColorInt(themeColors.screenHeaderText)))
                historyIcon?.setImageDrawable(drawable)
            }

            // Setting the shape drawable color and stroke color to adjust the "cutout" effect.
            val toIconTint = badgeCountTextView?.background
            if (toIconTint != null) {
                badgeCountTextView?.background = toIconTint
                (toIconTint as? GradientDrawable)?.run {
                    // A 2 pixel stroke in the header text color around a fill in the notification
                    // color; a background that is not a GradientDrawable is left alone.
                    this.setStroke(2, toColorInt(themeColors.screenHeaderText))
                    this.setColor(toColorInt(themeColors.notification))
                }
            }
        }

        // Compose state that changes, and so recomposes its readers, on each theme replacement.
        @Composable
        fun themeColorsComposableState(): State<NowChatThemeColors> {
            return themeColorsStateFlow.collectAsState()
        }

        /**
         * Themes supportOptionCell according to its enabled state.
         * Support cell text turns to the bot bubble color
         * When non-selectable (disabled) we turn to the disabled link color
         *
         * @param binding DialogContactSupportCellBinding for supportOptionCell layout
         * @param enabled Whether cell is selectable
         */
        fun themeSupportOptionCell(
            binding: DialogContactSupportCellBinding,
            enabled: Boolean,
        ) {
            // Enabled cells use textPrimary for the main line and a derived shade for the sub
            // line; disabled cells use the default disabled link color on both.
            if (enabled) {
                botBubbleFontColor?.let {
                    val themeTextColor = toColorInt(it)
                    binding.textView.setTextColor(themeTextColor)
                    // colorToHSL fills hue, saturation and lightness; index 2 is then replaced by
                    // index 1 times 0.75 and the array is read as HSV, so the sub line's value is
                    // 75% of the HSL saturation. For #FF0000, HSL is (0, 1, 0.5), giving HSV (0,
                    // 1, 0.75), about #BF0000; a gray text color has saturation 0 and gives black.
                    // The result is opaque, and the getOrElse default is not reached because the
                    // array has three entries.
                    val hsv = FloatArray(3)
                    ColorUtils.colorToHSL(themeTextColor, hsv)
                    hsv[2] = hsv.getOrElse(1) { 1.0f } * 0.75f
                    binding.subTextView.setTextColor(Color.HSVToColor(hsv))
                }
            } else {
                buttonDisabledLinkColor?.let {
                    val disabledColor = toColorInt(it)
                    binding.textView.setTextColor(disabledColor)
                    binding.subTextView.setTextColor(disabledColor)
                }
            }
        }

        /**
         * Applies theme colors to a toolbar's background, title and icons.
         */
        inner class ToolbarThemer(val toolbar: Toolbar) {
            /**
             * Looked up once at construction; the !! throws if the toolbar has no view with id
             * title_text_view, so themeTableToolbar and themeToolbar both need that view in the
             * toolbar.
             */
            private val titleTextView: TextView = toolbar.findViewById<TextView>(R.id.title_text_view)!!

            fun setThemedBackgroundColor(color: String?) {
                // Qualified call to the outer private helper, since this member has the same name;
                // a null color makes the toolbar transparent.
                this@ThemingManager.setThemedBackgroundColor(toolbar, color)
            }

            /**
             * Colors the toolbar's built-in title, while setThemedTitleTextColor colors the
             * separate title view.
             */
            fun setThemedDefaultTitleTextColor(color: String?) =
                color?.let {
                    val themeTextColor = toColorInt(it)
                    toolbar.setTitleTextColor(themeTextColor)
                }

            fun setThemedTitleTextColor(color: String?) =
                color?.let {
                    titleTextView.setTextColor(toColorInt(it))
                }

            fun setThemedLogo(logoUrl: String?) =
                logoUrl?.let {
                    // No logo is applied to the toolbar.
                }

            /**
             * A null color passes a null tint list, which clears any tint on the icon; the wrapped
             * drawable is set back on the toolbar. The overflow icon below follows the same steps.
             */
            fun setThemedNavigationIconColor(color: String?) {
                val colorInt = color?.let { toColorInt(it) }
                toolbar.navigationIcon?.let {
                    val toTint = DrawableCompat.wrap(it)
                    DrawableCompat.setTintList(toTint, colorInt?.let { color -> ColorStateList.valueOf(color) })
                    toolbar.navigationIcon = toTint
                }
            }

            fun setThemedOverflowIconColor(color: String?) {
                val colorInt = color?.let { toColorInt(it) }
                toolbar.overflowIcon?.let {
                    val toTint = DrawableCompat.wrap(it)
                    DrawableCompat.setTintList(toTint, colorInt?.let { color -> ColorStateList.valueOf(color) })
                    toolbar.overflowIcon = toTint
                }
            }
        }

        // Single parse point for theme strings; null or malformed input behaves as
        // ColorHelper.parseColor handles it.
        private fun toColorInt(color: String?): Int {
            return colorHelper.parseColor(color)
        }

        /**
         * Changes the background of tableToolbar
         */
        fun themeTableToolbar(toolbar: Toolbar) {
            // Unlike themeToolbar, this colors the built-in title and leaves the overflow icon,
            // app bar and child sizes alone.
            ToolbarThemer(toolbar).run {
                setThemedBackgroundColor(themeColors.brand)
                setThemedDefaultTitleTextColor(themeColors.screenHeaderText)
                setThemedNavigationIconColor(themeColors.screenHeaderText)
            }
        }

        /**
         * Changes background and color of toolbar with appBarLayout:
         * appBarLayout: background of bar including (transparent) status bar:
         * toolbar: base toolbar
         * titleTextView: text with custom color
         */
        fun themeToolbar(
            toolbar: Toolbar,
            appBarLayout: AppBarLayout? = null,
        ) {
            // Apply themed background color to app bar layout (includes status bar)
            appBarLayout?.let {
                // A null brand paints the app bar layout transparent.
                setThemedBackgroundColor(it, themeColors.brand)
            }

            // Apply other properties
            ToolbarThemer(toolbar).run {
                setThemedBackgroundColor(themeColors.brand)
                setThemedTitleTextColor(themeColors.screenHeaderText)
                setThemedLogo(brandSettingManager.getHeaderLabel())
                setThemedOverflowIconColor(themeColors.screenHeaderText)
                setThemedNavigationIconColor(themeColors.screenHeaderText)
            }

            // Get the standard icon size
            val toolbarIconSize = toolbar.resources.getDimensionPixelSize(R.dimen.toolbar_icon_min_size)

            // Find and update the last child of the toolbar
            val rightHeaderView = toolbar.getChildAt(toolbar.childCount - 1)
            // getChildAt returns null on an empty toolbar, since index -1 is out of range, and
            // ?.let then skips it. A last child that is not a TextView gets a minimum width and
            // height of the icon size; reassigning its layout params requests a new layout.
            if (rightHeaderView !is TextView) {
                rightHeaderView?.let {
                    val layoutParams = it.layoutParams
                    it.minimumHeight = toolbarIconSize
                    it.minimumWidth = toolbarIconSize
                    it.layoutParams = layoutParams
                }
            }

            // Find and update the first child of the toolbar
            val leftHeaderView = toolbar.getChildAt(0)
            // A first child that is not a TextView is fixed to exactly the icon size, not only at
            // least that size as the last child is. With a single child, both blocks apply to the
            // same view.
            if (leftHeaderView !is TextView) {
                leftHeaderView?.let {
                    val layoutParams = it.layoutParams
                    it.minimumHeight = toolbarIconSize
                    it.minimumWidth = toolbarIconSize
                    layoutParams.width = toolbarIconSize
                    layoutParams.height = toolbarIconSize
                    it.layoutParams = layoutParams
                }
            }
        }

        fun themeToolbarButtonIcon(drawable: Drawable) {
            DrawableCompat.setTintList(
                drawable,
                ColorStateList.valueOf(toColorInt(themeColors.screenHeaderText)),
            )
        }

        // The status bar takes the brand color.
        fun themeStatusBar(
            window: Window,
        ) {
            window.statusBarColor = toColorInt(themeColors.brand)
        }

        // Background from brand; text and action text from the default header font color, which
        // theme replacements do not change.
        fun themeSnackbar(snackbar: Snackbar) {
            headerBackgroundColor?.let {
                snackbar.setBackgroundTint(toColorInt(it))
            }
            headerFontColor?.let {
                snackbar.setTextColor(toColorInt(it))
            }
            headerFontColor?.let {
                snackbar.setActionTextColor(toColorInt(it))
            }
        }

        /**
         * Themes a TextView with the primary color
         */
        fun themeTextPrimary(textView: TextView) {
            // Uses the primary accent color, not textPrimary; themeTextViewPrimary below uses
            // textPrimary.
            themeColors.primary?.let {
                textView.setTextColor(toColorInt(it))
            }
        }

        /**
         * Themes a TextView as a primary label
         */
        fun themeTextViewPrimary(textView: TextView) {
            themeColors.textPrimary?.let {
                textView.setTextColor(toColorInt(it))
            }
        }

        /**
         * Themes a TextView as a tertiary label
         */
        fun themeTextViewTertiary(textView: TextView) {
            themeColors.textTertiary?.let {
                textView.setTextColor(toColorInt(it))
            }
        }

        fun themeLinkTextView(textView: TextView) {
            textView.setTextColor(toColorInt(themeColors.linkPrimary))
        }

        // endCharIndex must lie within 0..length, or setSpan throws IndexOutOfBoundsException.
        // Only the first endCharIndex characters are colored, and with EXCLUSIVE_EXCLUSIVE text
        // inserted later at either end is not colored. The passed string is changed in place and
        // returned.
        fun themeLinkOptionsMenu(
            spannableString: SpannableString,
            endCharIndex: Int,
            context: Context,
        ): SpannableString {
            val linkColor = toColorInt(themeColors.linkPrimary)
            spannableString.setSpan(ForegroundColorSpan(linkColor), 0, endCharIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

        /**
         * Methods for themeing alertdialogs and themeing titles with colored spans
         */
        fun themeAlertDialog(alertDialog: AlertDialog) {
            // getButton returns null until the dialog has been created or shown, so calling this
            // earlier leaves the buttons uncolored; the title and message views are likewise
            // skipped when absent.
            alertDialog.window?.setBackgroundDrawable(ColorDrawable(toColorInt(themeColors.backgroundTertiary)))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(toColorInt(themeColors.primary))
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(toColorInt(themeColors.primary))
            alertDialog.findViewById<AppCompatTextView>(androidx.appcompat.R.id.alertTitle)?.setTextColor(toColorInt(themeColors.textPrimary))
            alertDialog.findViewById<AppCompatTextView>(android.R.id.message)?.setTextColor(toColorInt(themeColors.textPrimary))
        }

        fun themeAlertDialogTitle(
            alertDialog: AlertDialog.Builder,
            titleText: String,
        ) {
            // The title span covers the whole text and is set on the builder, so it applies to the
            // dialog built afterwards; without textPrimary the title is set with no color.
            val managedTitle = SpannableString(titleText)
            themeColors.textPrimary?.let {
                val themedColor = toColorInt(it)
                managedTitle.setSpan(ForegroundColorSpan(themedColor), 0, managedTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            alertDialog.setTitle(managedTitle)
        }
    }
