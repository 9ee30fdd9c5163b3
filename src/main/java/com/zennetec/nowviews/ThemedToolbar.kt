/*
 * A Toolbar that takes its theme colors from the application context when that context is a
 * ToolbarThemeProvider. Once attached, it observes those colors to reset menu item ripples and
 * tint the chevron drawable. The color source is looked up at construction and on each
 * setPopupTheme call, but only while it is still null. Attaching also turns off
 * touchscreenBlocksFocus on the toolbar and on an AppBarLayout parent.
 */
package com.zennetec.nowviews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.feedback.DrawableIds
import app.model.ThemeColors
import com.google.android.material.appbar.AppBarLayout
import com.zennetec.nowchat.R
import com.zennetec.sdk.utils.ViewUtils

class ThemedToolbar(
    context: Context,
    attrs: AttributeSet?
) : Toolbar(context, attrs) {

    /**
     * Stays null in edit mode or when the application context is not a ToolbarThemeProvider, and
     * then attaching adds no observer.
     */
    var themeColors: LiveData<ThemeColors>? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        clearTouchscreenBlocksFocus()
        if (!isInEditMode) {
            // Only a source present at attach time is observed; setting it later has no effect
            // until the next attach.
            themeColors?.also { data ->
                ViewUtils.post(this) {
                    // If no lifecycle owner is found for this view tree, the colors are never
                    // observed.
                    findViewTreeLifecycleOwner()?.also {
                        // Each emission first replaces the menu item backgrounds, then tints the
                        // chevron.
                        data.observe(it) { colors ->
                            tintMenuItems(this, colors.rippleColor)
                            applyThemeTint(colors)
                        }
                    }
                }
            }
        }
    }

    override fun setPopupTheme(resId: Int) {
        // Keeps the color lookup in step with popup theme changes; it does nothing once
        // themeColors is set.
        initThemeColors(context)
        // Always applies the toolbar's own popup theme, whatever is passed in.
        super.setPopupTheme(R.style.ThemedToolbarPopup)
    }

    fun clearTouchscreenBlocksFocus() {
        touchscreenBlocksFocus = false
        (parent as? AppBarLayout)?.touchscreenBlocksFocus = false
    }

    /**
     * Declared after the themeColors initializer, so this lookup runs after the field has been set
     * to null.
     */
    init {
        initThemeColors(context)
    }

    fun initThemeColors(context: Context) {
        if (themeColors == null && !isInEditMode) {
            themeColors = (context.applicationContext as? ToolbarThemeProvider)?.themeLiveData
        }
    }

    fun applyThemeTint(themeColors: ThemeColors) {
        this.tintNavigationIcon(themeColors.iconColor)
    }

    fun tintNavigationIcon(color: Int) {
        // A null drawable is skipped, so a missing resource is not an error.
        ContextCompat.getDrawable(context, DrawableIds.drawableChevron)?.setTint(color)
    }

    fun tintMenuItems(toolbar: Toolbar, color: Int) {
        for (index in 0 until toolbar.menu.size()) {
            val item = toolbar.menu.getItem(index)
            // Menu items with no matching view give null here, and setRippleBackground skips them.
            val view: View? = toolbar.findViewById<View>(item.itemId)
            view.setRippleBackground(color)
        }
    }

    private fun View?.setRippleBackground(rippleColor: Int) {
        if (this == null) {
            return
        }
        // With no content and no mask the ripple is unbounded, and it replaces any existing
        // background.
        val rippleDrawable = RippleDrawable(ColorStateList.valueOf(rippleColor), null, null)
        this.background = rippleDrawable
    }
}
