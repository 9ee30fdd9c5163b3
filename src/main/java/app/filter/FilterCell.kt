/*
 * Drives the valid or invalid look of a two-sided range filter cell. Subclasses supply the
 * concrete title, label, input and separator views plus the isValid() check. refresh() runs that
 * check once and passes the result to the tinting, text-coloring and snackbar steps. These steps
 * use the context and themeColors held by the CellFilterTextWatcher superclass.
 */
package app.filter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.ResourceIds2
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter
import com.zennetec.sdk.utils.AccessibilityUtils

/**
 * Abstraction class for common functionalities of different filter cells
 */
abstract class FilterCell(
    context: Context,
    cellFilter: CellFilter,
    position: Int,
    themeColors: ThemeColors
) : CellFilterTextWatcher(context, cellFilter, position, themeColors) {

    abstract fun isValid(): Boolean

    abstract val titleView: TextView
    abstract val separatorView: View

    abstract val toInputView: View
    abstract val fromInputView: View
    abstract val toLabel: TextView
    abstract val fromLabel: TextView

    /**
     * Can be called after every edit, as BoxFilterCell does; while the range stays invalid and
     * accessibility is on, each call shows a new snackbar.
     */
    fun refresh(){
        val isValid = isValid()
        applyIconTint(isValid)
        applyTextColor(isValid, themeColors)
        showInvalidSnackbar(isValid)
    }

    private fun applyIconTint(isValid: Boolean) {
        val drawable = if(isValid) {
            ContextCompat.getDrawable(context, DrawableIds2.range_input_background)
        } else {
            ContextCompat.getDrawable(context, DrawableIds2.range_input_background_error)
        }
        // One wrapped drawable instance is set on both inputs and the separator, so all three
        // share a single tint.
        drawable?.let {
            val wrappedDrawable = DrawableCompat.wrap(it)
            if (!isValid)DrawableCompat.setTint(wrappedDrawable, themeColors.invalidColor) else DrawableCompat.setTint(wrappedDrawable, themeColors.validColor)

            fromInputView.background = wrappedDrawable
            toInputView.background = wrappedDrawable
            separatorView.background = wrappedDrawable
        }

    }

    private fun applyTextColor(isValid: Boolean, themeColors: ThemeColors) {
        // Valid text uses negativeButtonColor, not validColor.
        val textColor = if (isValid)themeColors.negativeButtonColor else themeColors.invalidColor
        titleView.setTextColor(textColor)
        fromLabel.setTextColor(textColor)
        toLabel.setTextColor(textColor)
    }

    private fun showInvalidSnackbar(isValid: Boolean) {
        if (!isValid) {
            // A snackbar is shown only when an accessibility service is running; otherwise the red
            // coloring alone marks the error.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                // Requires the context to be an Activity; any other context throws
                // ClassCastException here.
                val activity = context as Activity
                val rootView = activity.findViewById<View>(android.R.id.content)
                // The title and the quoted from and to labels fill the format arguments of the
                // invalid-range message.
                val message = context.getString(
                    ResourceIds2.filter_invalid_range,
                    titleView.text,
                   "\"" + fromLabel.text + "\"",
                   "\"" + toLabel.text + "\""
                )
                SnackbarHelper.createErrorSnackbar(
                    message,
                    themeColors
                ).show(rootView)
            }
        }
    }
}
