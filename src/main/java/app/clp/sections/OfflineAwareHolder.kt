/*
 * Base view holder for ALP sections that finds three optional views by id in the item view and,
 * when a section is disabled offline, makes a click on any of them show a warning snackbar. The
 * snackbar text comes from the status view and its colors from the injected theme provider, which
 * subclasses also read through getThemeColors.
 */
package app.clp.sections

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.model.ThemeColors
import app.res.IdResources
import com.zennetec.mobilesky.utils.BindingViewHolder
import com.zennetec.mobilesky.utils.SnackbarHelper
import javax.inject.Provider

/**
 * Base holder for ALP sections which shows an offline message when a disabled section is clicked
 */
internal abstract class OfflineAwareHolder<B : ViewDataBinding>(
    binding: B,
    private val themeColors: Provider<ThemeColors>,
) : BindingViewHolder<B>(binding) {
    // getting viewIds dynamically from the itemView (working across ALP section xmls)
    private val primaryText = itemView.findViewById<TextView>(IdResources.primaryText)
    private val iconView = itemView.findViewById<ImageView>(IdResources.iconView)
    /**
     * findViewById returns null when a layout lacks an id, so each field may be null; if
     * statusText is null, showOfflineMessage does nothing.
     */
    private val statusText = itemView.findViewById<TextView>(IdResources.statusText)

    /**
     * The message reads the status view's current text at click time, so a status of "Sales" gives
     * "Sales is not available offline.".
     */
    private fun showOfflineMessage() {
        statusText?.let {
            SnackbarHelper.createWarningSnackbar(
                "${it.text} is not available offline.",
                themeColors.get(),
            )
                .show(itemView)
        }
    }

    fun bindOfflineClicks(isOfflineDisabled: Boolean) {
        // Listeners are set only when true; a call with false leaves any listeners already on
        // these views as they were.
        if (isOfflineDisabled) {
            primaryText?.setOnClickListener {
                showOfflineMessage()
            }
            iconView?.setOnClickListener {
                showOfflineMessage()
            }
            statusText?.setOnClickListener {
                showOfflineMessage()
            }
        }
    }

    /**
     * Callers call get() at each use, so colors are read when binding rather than once at
     * construction.
     */
    fun getThemeColors(): Provider<ThemeColors> {
        return themeColors
    }
}
