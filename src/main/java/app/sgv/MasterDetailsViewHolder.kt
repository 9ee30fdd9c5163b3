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
 * Maps each slot SgvItemViewHolder expects onto a view in SgvItemBaseBinding. Leading actions map
 * to the left getters and trailing actions to the right getters; first, second and third
 * correspond to outer, middle and inner.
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
    override fun getLeftOuterText(): TextView {
        return binding.tvFirstLeadingAction
    }

    override fun getRightOuterText(): TextView {
        return binding.tvFirstTrailingAction
    }

    override fun getSecondaryContainer(): View? {
        return binding.secondaryContainer
    }

    override fun getLeftActionsContainer(): FrameLayout {
        return binding.masterDetailsTemplateFrameLayout
    }

    override fun getRightActionsContainer(): FrameLayout {
        return binding.masterDetailsTemplateTrailingButtonsFrameLayout
    }

    override fun getRestrictedView(): View {
        return binding.restrictedAccessControlView
    }

    override fun getContentContainer(): View {
        return binding.contentContainer
    }

    override fun getRowView(): View {
        return binding.root
    }

    override fun getLeftMiddleText(): TextView {
        return binding.tvSecondLeadingAction
    }

    override fun getRightMiddleText(): TextView {
        return binding.tvSecondTrailingAction
    }

    override fun getContentFrame(): FrameLayout {
        return binding.sgvContainer
    }

    override fun getSwipeLayout(): SwipeLayout {
        return binding.swipeLayout
    }

    override fun getLeftInnerText(): TextView {
        return binding.tvThirdLeadingAction
    }

    override fun getRightInnerText(): TextView {
        return binding.tvThirdTrailingAction
    }

    /**
     * Binding fields are set before super.bind, so the shared binding logic sees the current
     * position, item and theme.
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
        // The provider is read on every bind, so a theme change shows up the next time this row is
        // bound.
        binding.setState(themeColors.get())
        binding.showItemDivider = showItemDivider
        // The background is reset on every bind because a recycled row may still carry a color
        // from a previous use.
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
