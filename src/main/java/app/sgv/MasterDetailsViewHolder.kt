/*
 * Binds one master-details list row by mapping each slot that the base SgvItemViewHolder expects
 * onto a concrete view of the SgvItemBaseBinding layout. The getters read the binding on each
 * access instead of caching views. bindItem fills the binding's own data variables and then hands
 * the rest of the binding work to the base class.
 */
package app.sgv

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.databinding.SgvItemBaseBinding
import app.debugdrawer.PerformanceTraceReporter
import app.homepage.ActionSheetFragment
import app.homepage.ItemActionListener
import app.model.ThemeColors
import app.search.SourcesCallback
import com.daimajia.swipe.SwipeLayout
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import javax.inject.Provider

/**
 * Built by SGVViewHolderFactory for SgvItemBaseBinding layouts, after the factory has already
 * placed rootSGViewContainer in sgvContainer and set up the swipe layout.
 */
class MasterDetailsViewHolder(
    binding: SgvItemBaseBinding,
    rootSGViewContainer: RootSGViewContainer,
    themeColors: Provider<ThemeColors>,
    performanceTraceRepository: PerformanceTraceReporter?,
    sourceListener: SourcesCallback?
) : SgvItemViewHolder<SgvItemBaseBinding>(
    binding, rootSGViewContainer, themeColors, performanceTraceRepository, sourceListener
) {
    /**
     * Swipe texts come in outer, middle and inner pairs per side; the layout's first, second and
     * third leading or trailing views map to outer, middle and inner in that order.
     */
    override val leftOuterText: TextView get() {
        return binding.tvFirstLeadingAction
    }

    override val rightOuterText: TextView get() {
        return binding.tvFirstTrailingAction
    }

    override val secondaryContainer: View? get() {
        return binding.secondaryContainer
    }

    override val leftActionsContainer: FrameLayout get() {
        return binding.masterDetailsTemplateFrameLayout
    }

    override val rightActionsContainer: FrameLayout get() {
        return binding.masterDetailsTemplateTrailingButtonsFrameLayout
    }

    override val restrictedView: View get() {
        return binding.restrictedAccessControlView
    }

    override val contentContainer: View get() {
        return binding.contentContainer
    }

    override val rowView: View get() {
        return binding.root
    }

    override val leftMiddleText: TextView get() {
        return binding.tvSecondLeadingAction
    }

    override val rightMiddleText: TextView get() {
        return binding.tvSecondTrailingAction
    }

    override val contentFrame: FrameLayout get() {
        return binding.sgvContainer
    }

    override val swipeLayout: SwipeLayout get() {
        return binding.swipeLayout
    }

    override val leftInnerText: TextView get() {
        return binding.tvThirdLeadingAction
    }

    override val rightInnerText: TextView get() {
        return binding.tvThirdTrailingAction
    }

    /**
     * Sets the binding's variables first and then calls the base bind; the listeners, the swipe
     * flag and talkbackIndex are only passed through, and showItemDivider is only stored on the
     * binding.
     */
    fun bindItem(
        position: Int, sgvItem: SGVItem,
        listener: SgvAdapter.SgvActionListener<SGVItem>,
        actionModelListener: ItemActionListener?,
        quickActionsListener: ActionSheetFragment.ButtonsCallback?,
        isSupportSwipeActions: Boolean,
        talkbackIndex: String,
        showItemDivider: Boolean
    ) {

        binding.position = position
        binding.setItem(sgvItem)
        // themeColors is a Provider, so the current ThemeColors is fetched on each bind rather
        // than held from construction.
        binding.setState(themeColors.get())
        binding.showItemDivider = showItemDivider
        // Reset on every bind, before super.bind runs, so a background set earlier on this reused
        // item view is cleared.
        itemView.setBackgroundColor(Color.TRANSPARENT)
        super.bind(
            position,
            sgvItem,
            listener,
            actionModelListener,
            quickActionsListener,
            isSupportSwipeActions,
            talkbackIndex
        )
    }

}
