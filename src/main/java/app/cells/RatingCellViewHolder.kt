/*
 * Binds a rating cell to a row of icon views, showing as many icons as the cell's span count and
 * hiding the rest. The two cell types behave differently. A spannable rating highlights every icon
 * up to the last selected rating and reads a numeric description. A select rating highlights only
 * the chosen icon and reads that icon's name. bindContent must run first because it stores the
 * cell and the resources that every helper reads. Ratings are one-based while icon positions are
 * zero-based, so the code converts between them throughout. A tap announces a confirmation and
 * reports the one-based rating to the listener.
 */
package app.cells

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import app.databinding.OfflineBannerBinding
import app.model.ThemeColors
import app.res.ResourceIds2
import com.zennetec.nowchat.R
import com.zennetec.sdk.rest.models.general.IconModel
import com.zennetec.sdk.rest.models.sgv.cells.CellType
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell
import com.zennetec.sdk.ui.views.IconView
import javax.inject.Provider

class RatingCellViewHolder(
        private val binding: OfflineBannerBinding,
        private val ratinglistener: CellsAdapter.RatingListener,
        themeColors: Provider<ThemeColors>)
    : CellViewHolder<OfflineBannerBinding, RatingCell>(binding, null, themeColors) {
    /**
     * Set by bindContent; a helper called before that throws because the property is
     * uninitialised.
     */
    lateinit var cell: RatingCell ;
    lateinit var resources: Resources

    /**
     * For icon index 2 the spoken rating is 3. A spannable cell reads it through the rating
     * description string, while a select cell reads the icon's name or nothing.
     */
    private fun bindIconView(iconView: IconView, iconIndex: Int) {
        val iconModel = getIconModel(iconIndex)
        val oneBasedRating = toOneBased(iconIndex)

        if (cell.type === CellType.SPANNABLE_RATING) {
            iconView.contentDescription = resources.getString(ResourceIds2.ratingIconDescription, oneBasedRating)
        } else if (cell.type === CellType.SELECT_RATING) {
            iconView.contentDescription = if (iconModel?.name != null) iconModel.name else ""
        }

        iconView.setIcon(iconModel, 0)
        iconView.setOnClickListener { onIconClicked(iconView, this, oneBasedRating) }
        // Presents the icon as a button with a custom click label, so screen readers announce it
        // as selectable.
        iconView.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
                info.addAction(AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        resources.getString(R.string.select)))
            }
        })
    }

    /**
     * A rating below 1 means nothing is chosen, so only the title is read. For example, title
     * "Service" with rating 4 of span 5 fills the spannable description with those three values. A
     * select cell instead names the icon at index 3, and any other type reads nothing.
     */
    private fun buildCellTitle(cellTitle: String, lastSelectedRating: Int): String {
        return if (lastSelectedRating < 1) {
            cellTitle
        } else if (cell.type === CellType.SPANNABLE_RATING) {
            resources.getString(ResourceIds2.spannableRatingDescription, cellTitle, lastSelectedRating, cell.ratingSpanCount)
        } else if (cell.type === CellType.SELECT_RATING) {
            val iconModel = getIconModel(toZeroBased(lastSelectedRating))
            val iconText = iconModel?.name
            resources.getString(ResourceIds2.selectRatingDescription, cellTitle, if (iconText != null) iconText else "")
        } else {
            ""
        }
    }

    private fun bindIcons() {
        val iconHolder: ViewGroup = binding.contentLayout
        // Every child must be an IconView or the cast fails.
        for (iconIndex in 0 until iconHolder.childCount) {
            val iconView = iconHolder.getChildAt(iconIndex) as IconView

            if (iconIndex < cell.ratingSpanCount) {
                bindIconView(iconView, iconIndex)
            } else {
                iconView.visibility = View.GONE
            }
        }
    }

    /**
     * With last selected rating 3, a spannable cell uses highlighted icons for indexes 0 to 2 and
     * unhighlighted ones from 3 on, while a select cell highlights only index 2. A rating of 0
     * gives a threshold of -1, so every icon is unhighlighted. A null icon list gives null.
     */
    private fun getIconModel(iconIndex: Int): IconModel? {
        return if (cell.type === CellType.SPANNABLE_RATING) {
            if (iconIndex <= toZeroBased(cell.lastSelectedRating)) cell.highlightedIcons?.get(highlightedIconIndex(iconIndex))
            else cell.unhighlightedIcons?.get(unhighlightedIconIndex(iconIndex))
        } else {
            if (iconIndex == toZeroBased(cell.lastSelectedRating)) cell.highlightedIcons?.get(highlightedIconIndex(iconIndex))
            else cell.unhighlightedIcons?.get(unhighlightedIconIndex(iconIndex))
        }
    }

        private fun toZeroBased(rating: Int): Int {
        return rating - 1
    }

    private fun toOneBased(rating: Int): Int {
        return rating + 1
    }

    /**
     * For example, with two highlighted icons index 3 maps to 1; a null list divides by 1, but the
     * caller then reads nothing.
     */
    private fun highlightedIconIndex(iconIndex: Int): Int {
        // Wraps around when there are fewer icons than rating steps
        return iconIndex % (cell.highlightedIcons?.size ?: 1)
    }

    private fun unhighlightedIconIndex(iconIndex: Int): Int {
        // Wraps around when there are fewer icons than rating steps
        return iconIndex % (cell.unhighlightedIcons?.size ?: 1)
    }



    /**
     * The cell and resources are stored before anything reads them; the title and its spoken form
     * are set before the icons are bound.
     */
    override fun bindContent(cell: RatingCell, binding: OfflineBannerBinding) {
        this.cell = cell
        resources = binding.root.context.resources
        binding.setViewModel(themeProvider.get())
        binding.titleView.text = cell.title
        binding.titleView.contentDescription = buildCellTitle(cell.title, cell.lastSelectedRating)
        bindIcons()
    }

    companion object {

        /**
         * The view is not redrawn here; only the listener learns of the new rating.
         */
        private fun onIconClicked(view: IconView, holder: RatingCellViewHolder, rating: Int) {
            view.announceForAccessibility(holder.resources.getString(ResourceIds2.ratingSelectedAnnouncement))
            holder.ratinglistener.onRatingChanged(holder.cell, rating)
        }
    }
}
