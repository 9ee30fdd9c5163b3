/*
 * Supplies dark or light resource ids, themed contexts and pickers, and recolors the internal
 * child views of framework DatePicker and TimePicker widgets. Those child views are found by name
 * at runtime through Resources.getIdentifier, and every lookup is null-safe, so views that a
 * platform version lacks are skipped. themeTimePicker and adjustTimePickerLayout act on children
 * the picker already holds, so they apply to an existing picker, such as one from
 * createTimePicker. RippleHelper separately installs ripple drawables as a view's foreground or
 * background.
 */
package com.zennetec.mobilesky.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.ResourceIds
import app.res.ResourceIdsF
import com.zennetec.nowchat.R
import app.ui4.ColorUtils2
import app.util.DimensionUtils
import kotlin.math.roundToInt

object PickerThemer {
    /**
     * Resolves the name through getIdentifier, so a full name such as "android:id/hours" refers to
     * a framework id. The cast to T is unchecked, so asking for the wrong view type shows up as a
     * ClassCastException at the caller.
     */
    private fun <T : View?> findViewByName(rootView: View, identifier: String, context: Context): T? =
        (rootView.findViewById(context.resources.getIdentifier(identifier, "id", context.packageName)))

    @JvmStatic
    fun getPickerThemeResId(isDark: Boolean): Int = when (isDark) {
        true -> ResourceIdsF.pickerThemeDark
        false -> ResourceIdsF.pickerThemeLight
    }

    @JvmStatic
    fun getBackgroundResId(isDark: Boolean): Int = when (isDark){
        true -> ResourceIdsF.backgroundDark
        else -> ResourceIdsF.backgroundLight
    }

    /**
     * The dark branch passes DrawableIds.drawableWifi and the light branch passes R.color.black;
     * ContextCompat.getColor turns whichever id is chosen into a color int.
     */
    @JvmStatic
    fun getAccentColor(isDark: Boolean, ctx: Context): Int =
        ContextCompat.getColor(
            ctx,
            when (isDark) {
                true -> DrawableIds.drawableWifi
                else -> R.color.black
            }
        )

    @JvmStatic
    fun getTextResId(isDark: Boolean): Int = when (isDark) {
        true -> ResourceIdsF.textDark
        false -> ResourceIdsF.textLight
    }


    @JvmStatic
    fun getThemeResId(isDark: Boolean): Int = when (isDark) {
        true -> ResourceIdsF.themeDark
        else -> ResourceIdsF.themeLight
    }

    @JvmStatic
    fun createPickerContext(isDark: Boolean, ctx: Context): ContextThemeWrapper =
        ContextThemeWrapper(ctx, getPickerThemeResId(isDark))

    /**
     * The picker theme id is used twice: as the theme of the wrapper context and as the
     * constructor's third, default-style argument.
     */
    @JvmStatic
    fun createTimePicker(isDark: Boolean, context: Context): TimePicker =
        TimePicker(createPickerContext(isDark, context), null, getPickerThemeResId(isDark))

    @JvmStatic
    fun createThemedContext(isDark: Boolean, ctx: Context): ContextThemeWrapper =
        ContextThemeWrapper(ctx, getThemeResId(isDark))

    /**
     * Changes only the header background and the year and date text colors; each view is looked up
     * by framework id and skipped when it is absent.
     */
    @JvmStatic
    fun themeDatePicker(datePicker: DatePicker, themeColors: ThemeColors, context: Context): Unit =
        with (themeColors) {
            (findViewByName<View?>(datePicker, "android:id/date_picker_header", context))?.setBackgroundColor(statusBarColor) // header background
            (findViewByName<TextView?>(datePicker, "android:id/date_picker_header_year", context))?.setTextColor(screenHeaderTextColor) // header year
            (findViewByName<TextView?>(datePicker, "android:id/date_picker_header_date", context))?.setTextColor(screenHeaderTextColor) // header date
        }

    /**
     * Applies the header, toggle, hour/minute/AM-PM and keyboard-entry colors in turn.
     * input_header gets statusBarColor as its background here and screenHeaderTextColor as its
     * text color further down.
     */
    @JvmStatic
    fun themeTimePicker(timePicker: TimePicker, themeColors: ThemeColors, context: Context): Unit =
        with (themeColors) {
            (findViewByName<View?>(timePicker, "android:id/time_header", context))?.setBackgroundColor(statusBarColor) // header background
            (findViewByName<TextView?>(timePicker, "android:id/input_header", context))?.setBackgroundColor(statusBarColor) // input header background
            (findViewByName<ImageButton?>(timePicker, "android:id/toggle_mode", context))?.setColorFilter(titleTextColor) // keyboard/clock toggle

            // Activated entries use the full header text color, and all other entries use it at
            // 70% opacity through ColorUtils2.withOpacity.
            val amPmAndHoursMinutesColorList = ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_activated), intArrayOf(-android.R.attr.state_activated)
            ), intArrayOf(
                screenHeaderTextColor,  // selected
                ColorUtils2.withOpacity(screenHeaderTextColor, 0.7f)  // unselected
            ))
            arrayOf("android:id/hours",
                "android:id/minutes",
                "android:id/am_label",
                "android:id/pm_label")
                .mapNotNull { findViewByName<TextView?>(timePicker, it, context) }
                .forEach { view -> view.setTextColor(amPmAndHoursMinutesColorList) }

            mapOf("android:id/input_header" to screenHeaderTextColor,
                "android:id/separator" to screenHeaderTextColor,
            ).forEach { (viewName, textColor) ->
                (findViewByName<TextView?>(timePicker, viewName, context))?.setTextColor(textColor)
            }

            // The keyboard-entry children are searched only inside input_mode, so none of this
            // block runs when that container is missing.
            findViewByName<View?>(timePicker, "android:id/input_mode", context)?.let { nestedInputMode ->
                mapOf(
                    "android:id/top_label" to titleTextColor,
                    "android:id/input_separator" to titleTextColor,
                    "android:id/label_hour" to negativeButtonColor,
                    "android:id/label_minute" to negativeButtonColor,
                    "android:id/label_error" to errorTextColor
                ).forEach { (viewName: String, textColor: Int) ->
                    findViewByName<TextView?>(nestedInputMode, viewName, context)?.setTextColor(textColor)
                }

                // Drops the separator's ALIGN_END rule and places the separator after input_hour
                // instead. This runs only when the separator's params are RelativeLayout params.
                findViewByName<TextView?>(nestedInputMode, "android:id/input_separator", context)
                    ?.layoutParams
                    ?.let { it as? RelativeLayout.LayoutParams }
                    ?.run {
                        this.removeRule(RelativeLayout.ALIGN_END)
                        this.addRule(RelativeLayout.END_OF, context.resources.getIdentifier("android:id/input_hour", "id", context.packageName))
                    }

                // background is used without a null check, so each field must already have a
                // background drawable; the text is centered in the field.
                arrayOf("android:id/input_hour", "android:id/input_minute").forEach {
                    (findViewByName<EditText?>(nestedInputMode, it, context))?.apply {
                        setTextColor(titleTextColor)
                        setHintTextColor(hintTextColor)
                        background.setTint(editTextLineColor)
                        gravity = Gravity.CENTER
                    }
                }

                (findViewByName<Spinner?>(nestedInputMode, "android:id/am_pm_spinner", context))?.apply {
                    // The old adapter is kept so that its entries, read as CharSequence, can be
                    // copied into the replacement once the replacement is built.
                    val oldAdapter = adapter
                    background.setTint(spinnerColor)
                    // The replacement uses the platform dropdown item layout and recolors the
                    // views it returns in code.
                    adapter = object : ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_dropdown_item){
                        // Dropdown rows get titleTextColor when they are TextViews, and always get
                        // dialogBackgroundColor as their background.
                        override fun getDropDownView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup
                        ): View = super.getDropDownView(position, convertView, parent).let {
                            if (it is TextView) {
                                it.setTextColor(titleTextColor)
                            }
                            it.setBackgroundColor(dialogBackgroundColor)
                            it
                        }

                        // The collapsed view is recolored only when it is a CheckedTextView; its
                        // background is left as it is.
                        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                            return super.getView(position, convertView, parent).let { it ->
                                if (it is CheckedTextView) {
                                    it.setTextColor(titleTextColor)
                                }
                                it
                            }
                        }
                    }.also { new -> (0 until oldAdapter.count).forEach { new.add(oldAdapter.getItem(it) as CharSequence) } }
                }
            }
        }

    /**
     * Does nothing on devices that aren't tablets. On tablets the input header always takes the
     * header dimension as its height, while the radial picker and the toggle header change only
     * when the footer button has a measured height.
     */
    @JvmStatic
    fun adjustTimePickerLayout(timePicker: TimePicker, footerButton: TextView, context: Context) {
        if (DimensionUtils.isTablet(context)) {
            // measure(0, 0) passes UNSPECIFIED specs, so measuredHeight is the button's natural
            // height even before the button is laid out.
            footerButton.measure(0, 0)
            val buttonHeight = footerButton.measuredHeight
            if (buttonHeight > 0) {
                val radialTimePickerView = findViewByName<View?>(timePicker, "android:id/radial_picker", context)
                radialTimePickerView?.let {
                    // The cast throws if the radial picker's params aren't MarginLayoutParams;
                    // only the top margin is set to zero.
                    it.layoutParams.let { layoutParams ->
                        (layoutParams as ViewGroup.MarginLayoutParams).let { marginLayoutParams ->
                            marginLayoutParams.setMargins(
                                marginLayoutParams.leftMargin,
                                0,
                                marginLayoutParams.rightMargin,
                                marginLayoutParams.bottomMargin
                            )
                            // Shrinks the radial picker by the footer's height. With a header
                            // dimension of 320px, rounded first, and a 48px button, the picker
                            // becomes 272px tall.
                            marginLayoutParams.height =
                                context.resources.getDimension(ResourceIds.timePickerHeaderHeight).roundToInt() - buttonHeight
                        }
                    }
                    it.requestLayout()
                }
                // The toggle button's parent row takes the footer button's height; that parent
                // must be a ViewGroup, or the cast throws.
                findViewByName<View?>(timePicker, "android:id/toggle_mode", context)
                    ?.let { ampmHeaderView ->
                        (ampmHeaderView.parent as ViewGroup).let { headerViewGroup ->
                            headerViewGroup.layoutParams.height = buttonHeight
                            headerViewGroup.requestLayout()
                        }
                    }
            }
            findViewByName<View?>(timePicker, "android:id/input_header", context)
                ?.let { inputModeHeaderView ->
                    inputModeHeaderView.layoutParams.height =
                        context.resources.getDimension(ResourceIds.timePickerHeaderHeight).roundToInt()
                    inputModeHeaderView.requestLayout()
                }
        }
    }
    /**
     * Builds RippleDrawables in the given color with no mask layer.
     */
    object RippleHelper {
        @JvmStatic
        fun setForegroundRipple(view: View, rippleColor_: Int) {
            view.foreground = createRippleDrawable(rippleColor_)
        }

        /**
         * With a view, its current background becomes the ripple's content layer, so it stays
         * drawn under the ripple. Without a view, as for foregrounds, the ripple has no content.
         */
        private fun createRippleDrawable(rippleColor: Int, view: View? = null): Drawable = RippleDrawable(
            ColorStateList.valueOf(rippleColor),
            null,
            view?.background
        )

        /**
         * Replaces the background with a ripple that wraps the old background, so calling this
         * twice nests one ripple inside another.
         */
        @JvmStatic
        fun setBackgroundRipple(view: View, rippleColor_: Int) {
            view.background = createRippleDrawable(rippleColor_, view)
        }

        @JvmStatic
        fun applyBackgroundRipple(view: View, themeColors: ThemeColors) =
            setBackgroundRipple(view, themeColors.rippleColor)

        @JvmStatic
        fun applyForegroundRipple(view: View, themeColors: ThemeColors) =
            setForegroundRipple(view, themeColors.rippleColor)

        /**
         * Applies the theme's ripple color to each view's foreground in array order; an empty
         * array does nothing.
         */
        @JvmStatic
        fun applyForegroundRipples(views: Array<View>, themeColors: ThemeColors) =
            views.forEach { view -> applyForegroundRipple(view, themeColors) }

    }
}
