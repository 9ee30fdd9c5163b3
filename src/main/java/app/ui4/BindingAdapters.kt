/*
 * Data binding adapters that map custom XML attributes onto views: they tint drawables, images and
 * buttons, set margins and visibility, set text from a resource or style, mark accessibility
 * headers, and theme banners, cards and edit-text cursors from a ThemeColors object. Each adapter
 * is a static method on one object that the generated binding code calls when its bound expression
 * changes. None keeps state between calls. Both cursor adapters pass through setHighlightAlpha, so
 * text selections share one reduced alpha.
 */
package app.ui4

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.widget.TextViewCompat
import androidx.databinding.BindingAdapter
import app.feedback.AccessibilityUtils
import app.util.DimensionUtils
import logging.Logger
import app.model.ThemeColors
import com.google.android.material.card.MaterialCardView
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.mam.ui.views.TextView
import kotlin.math.roundToInt

object BindingAdapters {

    /**
     * Apply the given color to the drawable sources of the CheckBox
     * @param cb The root view containing the drawables to be colorized
     * @param colorInt The color to apply to the drawables
     */
    @BindingAdapter("checkBoxDrawableColorInt")
    @JvmStatic
    fun setCheckBoxDrawableTint(cb: CheckBox, @ColorInt colorInt: Int) {
        // Wrapping one color in ColorStateList.valueOf gives every state of the box, such as
        // checked, pressed or disabled, the same tint.
        TextViewCompat.setCompoundDrawableTintList(cb, ColorStateList.valueOf(colorInt))
    }

    /**
     * Apply the given color to the drawable sources of the TextView
     * @param tv The root textview containing the drawables to be colorized
     * @param colorInt The color to apply to the drawables
     */
    @BindingAdapter("drawableColorInt")
    @JvmStatic
    fun setTextDrawableTint(tv: TextView, @ColorInt colorInt: Int) {
        TextViewCompat.setCompoundDrawableTintList(tv, ColorStateList.valueOf(colorInt))
    }

    /**
     * toInt truncates toward zero, so 8.9f becomes 8 and -0.5f becomes 0. Null yields the default
     * instead.
     */
    private fun Float?.toIntOrDefault(default: Int): Int = this?.toInt() ?: default

    /**
     * Sets all margins from [margin] when given, otherwise each side from its own value,
     * keeping the current margin for sides that are not set.
     */
    @BindingAdapter(
        value = ["margin", "marginLeft", "marginTop", "marginRight", "marginBottom"],
        requireAll = false
    )
    @JvmStatic
    fun setMargins3(
        view: View,
        margin: Float?,
        marginLeft: Float?,
        marginTop: Float?,
        marginRight: Float?,
        marginBottom: Float?
    ) {
        // Views whose layout params carry no margins, such as those without a margin-aware parent,
        // are left untouched.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (null != params) {
            // A non-null margin overrides every per-side attribute. With margin=4f and
            // marginTop=10f, all four sides become 4.
            if (null != margin) {
                val xyMargin: Int = margin.toIntOrDefault(0)
                params.setMargins(xyMargin, xyMargin, xyMargin, xyMargin)
            } else {
                // Each missing side keeps its current value. With only marginTop=8.5f set, top
                // becomes 8 and left, right and bottom stay as they were.
                params.setMargins(
                    marginLeft.toIntOrDefault(params.leftMargin),
                    marginTop.toIntOrDefault(params.topMargin),
                    marginRight.toIntOrDefault(params.rightMargin),
                    marginBottom.toIntOrDefault(params.bottomMargin)
                )
            }
            // Reassigning the params through setLayoutParams makes the view request a new layout.
            // Editing the object in place would not.
            view.layoutParams = params
        }
    }

    /**
     * Set the view to be an accessibility header.
     */
    @BindingAdapter("setAccessibilityHeader")
    @JvmStatic
    fun setAccessibilityHeader(view: View?, isHeader: Boolean) {
        AccessibilityUtils.setHeading(view, isHeader)
    }

    @BindingAdapter("themeBannerBackground")
    @JvmStatic
    fun setBannerBackgroundTheme(layout: ConstraintLayout, themeColors: ThemeColors) {
        val borderColor = themeColors.borderColor
        val backgroundColor = themeColors.backgroundColor
        // The cast expects the layout's background to already be a GradientDrawable. That
        // drawable's stroke and fill are changed in place.
        val drawable = layout.background as GradientDrawable
        val resources = layout.context.resources
        // The stroke width comes from DimensionUtils.dpToPx(1f, resources), drawn in the theme's
        // border color.
        drawable.setStroke(DimensionUtils.dpToPx(1f, resources), borderColor)
        drawable.setColor(backgroundColor)
    }

    @BindingAdapter("cardForegroundColor")
    @JvmStatic
    fun setCardForegroundColor(materialCardView: MaterialCardView, color: Int) {
        // A foreground drawable is drawn over the card's content, so a translucent color tints the
        // whole card.
        materialCardView.foreground = ColorDrawable(color)
    }

    @BindingAdapter("themeCursor")
    @JvmStatic
    fun setCursorTheme(editText: EditText, themeColors: ThemeColors?) {
        if (null != themeColors) {
            editText.setCursorColor(themeColors.positiveButtonColor)
            // The selection highlight takes the same color as the cursor, at reduced alpha.
            setHighlightAlpha(editText, themeColors.positiveButtonColor)
            // SRC_IN keeps each handle's shape and alpha but replaces its pixels with the color.
            val colorFilter = PorterDuffColorFilter(
                themeColors.positiveButtonColor,
                PorterDuff.Mode.SRC_IN
            )
            // mutate() gives this drawable its own state, so the color filter does not spread to
            // other views sharing the handle resource. A null handle is skipped.
            editText.textSelectHandle?.let {
                editText.setTextSelectHandle(it.mutate().apply {
                    this.colorFilter = colorFilter
                })
            }
            editText.textSelectHandleLeft?.let {
                editText.setTextSelectHandleLeft(it.mutate().apply {
                    this.colorFilter = colorFilter
                })
            }
            editText.textSelectHandleRight?.let {
                editText.setTextSelectHandleRight(it.mutate().apply {
                    this.colorFilter = colorFilter
                })
            }
        } else {
            // A null theme leaves the cursor and handles in their default look and only logs a
            // warning.
            Logger.forest.warn("ThemeColors not bound properly; can't theme an edittext")
        }
    }

    @BindingAdapter("drawableTint")
    @JvmStatic
    fun setImageButtonTint(imageButton: ImageButton, @ColorInt color: Int) {
        // The single-argument ImageView.setColorFilter uses SRC_ATOP blending over the image.
        imageButton.setColorFilter(color)
    }

    /**
     * Data binding picks between the two "tint" adapters by the bound value's type: String here,
     * color Int below.
     */
    @BindingAdapter("tint")
    @JvmStatic
    fun setImageTintFromString(imageView: ImageView, tintColor: String?) {
        if (null == tintColor) {
            return
        }
        // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". Input it cannot parse
        // throws IllegalArgumentException, which this method does not catch.
        imageView.imageTintList = ColorStateList.valueOf(Color.parseColor(tintColor))
    }

    @BindingAdapter("tint")
    @JvmStatic
    fun setImageTintColor(imageView: ImageView, @ColorInt tintColor: Int) {
        imageView.imageTintList = ColorStateList.valueOf(tintColor)
    }

    @BindingAdapter("isHidden")
    @JvmStatic
    fun setHidden(view: View, isHidden: Boolean) {
        if (isHidden) {
            // INVISIBLE hides the view but keeps its space in the layout.
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }

    @BindingAdapter("isVisible")
    @JvmStatic
    fun setVisible(view: View, isVisible: Boolean) {
        if (isVisible) {
            view.visibility = View.VISIBLE
        } else {
            // GONE removes the view from layout entirely, unlike isHidden.
            view.visibility = View.GONE
        }
    }

    /**
     * Applies the same margin to all sides of the view.
     *
     * @param view The view whose margin will be set
     * @param size The margin to apply to all sides
     */
    @BindingAdapter("android:layout_margin")
    @JvmStatic
    fun setLayoutMarginDp(view: View, size: Float) {
        val theParams = view.layoutParams
        if (theParams is ViewGroup.MarginLayoutParams) {
            // Rounds rather than truncates, so 7.5 becomes 8. The float is used directly as
            // pixels.
            val intMargin = size.roundToInt()
            theParams.setMargins(intMargin, intMargin, intMargin, intMargin)
        }
        // Params without margins are reassigned unchanged.
        view.layoutParams = theParams
    }

    @BindingAdapter("stringRes")
    @JvmStatic
    fun setStringResource(view: android.widget.TextView, @StringRes resource: Int?) {
        // A null resource clears the text instead of leaving the old value.
        val string = resource?.let { view.context.getString(it) } ?: ""
        view.text = string
    }

    @BindingAdapter("android:textStyle")
    @JvmStatic
    fun setTextStyle(view: android.widget.TextView, @Typeface.Style textStyle: Int) {
        // A null typeface makes TextView use the default typeface in the given style, replacing
        // any custom font family.
        view.setTypeface(null, textStyle)
    }

    @BindingAdapter("themeToolbarCursor")
    @JvmStatic
    fun setToolbarCursorTheme(editText: EditText, themeColors: ThemeColors?) {
        if (null != themeColors) {
            // In the toolbar, the cursor follows the header text color, and only the cursor and
            // highlight are themed, not the selection handles.
            editText.setCursorColor(themeColors.screenHeaderTextColor)
            setHighlightAlpha(editText, themeColors.highlightColor)
        } else {
            Logger.forest.warn("ThemeColors not bound properly; can't theme edittext in toolbar")
        }
    }

    private fun setHighlightAlpha(textView: android.widget.TextView, @ColorInt highlightColor: Int) {
        // An alpha of 51 out of 255 is 20% opacity. For example, 0xFF2196F3 becomes 0x332196F3.
        textView.highlightColor = ColorUtils.setAlphaComponent(highlightColor, 51)
    }
}
