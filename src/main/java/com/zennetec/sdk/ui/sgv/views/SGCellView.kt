/*
 * Renders a text node from an SGV model. onBind hands the bound cell, override style and theme map
 * to bindCell. bindCell picks the text from the cell's type, or falls back to the model's own
 * text, then applies colour, typography, font size, alignment and line limit. The three date flags
 * given at construction are written onto each DateCell before its text is read. A subclass may
 * build a different view in createView, in which case bindCell leaves that view untouched, or it
 * may override bindCell itself.
 */
package com.zennetec.sdk.ui.sgv.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.sgv.OverrideStyle
import com.zennetec.sdk.rest.models.sgv.SGVColorsUtils
import com.zennetec.sdk.rest.models.sgv.Typography
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.DateCell
import com.zennetec.sdk.rest.models.sgv.cells.TextCell
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.models.sgv.views.TextSGVModel
import javax.inject.Provider

/**
 * A text node: shows its cell's value (dates in the user's UTC, seconds and 24-hour settings), or
 * the model's own text when it names no cell.
 */
open class SGCellView(
    context: Context,
    model: SGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    selectedTextColor: String?,
    selectedBackgroundColor: String?,
    parentKey: String?,
    protected val serverPropertiesRepo: ServerPropertiesStore?,
    themeColors: Provider<ThemeColors>,
    protected val showDateTimeInUTCEnabled: Boolean,
    protected val showDateTimeSeconds: Boolean,
    protected val showTimeIn24HourFormat: Boolean,
) : BaseSGVView(context, model, parentLayoutParams, parentOrientation, selectedTextColor, selectedBackgroundColor, parentKey, themeColors) {

    /**
     * The default view is a TextView, so getTextView finds it unless a subclass replaces this
     * view.
     */
    override fun createView(context: Context): View = TextView(context)

    /** The text view, or null when a subclass built another kind of view. */
    fun getTextView(): android.widget.TextView? = contentView as? android.widget.TextView

    override fun onBind() {
        super.onBind()
        // Runs after super.onBind, so the base view has finished its own binding first.
        bindCell(cell, overrideStyle, themeMap)
    }

    /**
     * Sets the text, colour (override style, selected colour, model, then the default text
     * colour), typography or font size, alignment and line limit.
     */
    open fun bindCell(cell: Cell?, overrideStyle: OverrideStyle?, themeMap: Map<String, String>?) {
        // Returns at once, changing nothing, when contentView is not a TextView.
        val textView = getTextView() ?: return
        val textModel = model as? TextSGVModel
        // The date settings are written onto the cell object itself, ahead of reading its text
        // below.
        if (cell is DateCell) {
            cell.shouldShowInUTC = showDateTimeInUTCEnabled
            cell.shouldShowSeconds = showDateTimeSeconds
            cell.shouldShowTimeIn24HourFormat = showTimeIn24HourFormat
        }
        // The first matching case wins. A TextValueCell formats itself with the context, an HTML
        // TextCell is parsed in compact mode, a plain TextCell gives its value, any other cell
        // gives its title, and no cell gives the model's text. A null value becomes empty text.
        textView.text = when {
            cell is TextValueCell -> cell.getText(context)
            cell is TextCell && cell.isHtml -> Html.fromHtml(cell.value ?: "", Html.FROM_HTML_MODE_COMPACT)
            cell is TextCell -> cell.value ?: ""
            cell != null -> cell.title ?: ""
            else -> textModel?.text ?: ""
        }
        val properties = overrideStyle?.overrideProperties
        // Each candidate is used only when parseColor gives a non-null result. For example, with
        // no override colour but a selected colour of "#FF0000", the text is red even if the model
        // names its own colour.
        textView.setTextColor(
            parseColor(properties?.fontColor)
                ?: parseColor(selectedTextColor)
                ?: parseColor(textModel?.textColor)
                ?: Color.parseColor(SGVColorsUtils.TEXTVIEW_DEFAULT_TEXT_COLOR)
        )
        // An override typography name is looked up with Typography.getValue and takes precedence
        // over the model's typography.
        val typography = properties?.typography?.let { Typography.getValue(it) } ?: textModel?.typography
        if (typography != null) {
            applyTypography(textView, typography)
        }
        // A size of 0 or less is ignored. A positive size is set in sp after the typography, so it
        // replaces the typography's size but keeps its weight.
        textModel?.font?.takeIf { it.size > 0 }?.let {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.size.toFloat())
        }
        textModel?.let {
            // Any other alignment, including none, places the text at the start edge, centred
            // vertically.
            textView.gravity = when (it.textAlignment) {
                TextSGVModel.TextAlignment.RIGHT -> Gravity.END or Gravity.CENTER_VERTICAL
                TextSGVModel.TextAlignment.CENTER -> Gravity.CENTER
                TextSGVModel.TextAlignment.TOP -> Gravity.TOP or Gravity.START
                TextSGVModel.TextAlignment.BOTTOM -> Gravity.BOTTOM or Gravity.START
                else -> Gravity.START or Gravity.CENTER_VERTICAL
            }
            // 0 (not given) leaves the number of lines open.
            if (it.maxLines > 0) {
                // Text longer than maxLines is cut off with an ellipsis at the end.
                textView.maxLines = it.maxLines
                textView.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    /** Sizes as the expandable text's label uses them. */
    private fun applyTypography(textView: android.widget.TextView, typography: Typography) {
        // Each case pairs a dimension resource with a weight, and some styles share a size and
        // differ only in weight, such as SUBHEAD1 (bold) and SUBHEAD2 (normal). Because this when
        // has no else branch, a new Typography value needs its own entry here before the code
        // compiles.
        val (size, bold) = when (typography) {
            Typography.HEADLINE -> R.dimen.text_size_body to true
            Typography.BODY -> R.dimen.text_size_body to false
            Typography.CAPTION1 -> R.dimen.text_size_caption1 to false
            Typography.CAPTION2 -> R.dimen.text_size_caption2 to false
            Typography.SUBHEAD1 -> R.dimen.text_size_subhead to true
            Typography.SUBHEAD2 -> R.dimen.text_size_subhead to false
            Typography.TITLE1 -> R.dimen.text_size_title1 to true
            Typography.TITLE2 -> R.dimen.text_size_title2 to true
            Typography.TITLE3 -> R.dimen.text_size_title2 to false
            Typography.LARGE_TITLE -> R.dimen.text_size_large_title to false
            Typography.HIGHLIGHTED_VALUE -> R.dimen.text_size_highlighted_value to true
            Typography.INDICATOR -> R.dimen.text_size_caption2 to false
        }
        // getDimension already returns pixels, so the size is set in PX units rather than SP.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(size))
        // Replaces any earlier typeface with the default typeface in bold or normal weight.
        textView.setTypeface(Typeface.create(Typeface.DEFAULT, if (bold) Typeface.BOLD else Typeface.NORMAL))
    }
}
