/*
 * Paints a row's background view with a results drawable tinted by the current theme background
 * color.
 */
package app.search.results

import android.view.View
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.IdResources
import uiutils.DrawableUtils
import javax.inject.Provider

class ThemeBackgroundViewHolder(itemView: View, private val themeColors: Provider<ThemeColors>) : BindableViewHolder(itemView) {

    override fun bind() {
        // The color is read from the provider on every bind, so a theme change shows on the next
        // rebind.
        val backgroundDrawable =
            DrawableUtils.getTintedDrawable(itemView.context, DrawableIds.resultsBackground, themeColors.get().backgroundColor)
        // The safe call makes bind a no-op for rows without this view.
        itemView.findViewById<View>(IdResources.backgroundView)?.background = backgroundDrawable
    }
}
