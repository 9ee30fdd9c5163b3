/*
 * Supplies a divider drawable for each RecyclerView child, picking it from the section layout type
 * that a HomepageAdapter reports. The divider layer is tinted with the theme's status bar color.
 */
package app.homepage

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.zennetec.mobilesky.utils.FlexDividerDecoration

import app.model.ThemeColors

import app.res.DrawableIds2
import app.res.IdResources

import app.clp.sections.HomepageAdapter

import javax.inject.Provider

class SectionDividerDecoration(
    context: Context,
    orientation: Int,
    private val themeColors: Provider<ThemeColors>
) : FlexDividerDecoration(
    orientation
) {

    /**
     * Both drawables are loaded once and reused for every child. A resource that is not a
     * LayerDrawable fails the cast when the decoration is constructed.
     */
    private val normalDivider = ResourcesCompat.getDrawable(context.resources, DrawableIds2.sectionDivider, null) as LayerDrawable
    private val highlightDivider = ResourcesCompat.getDrawable(context.resources, DrawableIds2.sectionDividerHighlighted, null) as LayerDrawable

    /**
     * If the adapter is not a HomepageAdapter, the layout type is null and the normal divider is
     * used.
     */
    override fun getDivider(parent: RecyclerView, child: View): Drawable? {
        val layoutType = (parent.adapter as? HomepageAdapter)?.getSectionLayoutType(parent.getItemPosition(child))
        return when (layoutType) {
            // Layout type 13 gets no divider
            13 -> null
            14 -> {
                // The tint is set again on each call, so the shared drawable follows the current
                // theme colors.
                highlightDivider.findDrawableByLayerId(IdResources.dividerLayer).setTint(themeColors.get().statusBarColor)
                highlightDivider
            }
            else -> {
                normalDivider.findDrawableByLayerId(IdResources.dividerLayer).setTint(themeColors.get().statusBarColor)
                normalDivider
            }
        }
    }

    /**
     * Returns RecyclerView.NO_POSITION for a view that has no adapter position, and that value is
     * passed on to getSectionLayoutType unchanged.
     */
    private fun RecyclerView.getItemPosition(view: View) = getChildAdapterPosition(view)
}
