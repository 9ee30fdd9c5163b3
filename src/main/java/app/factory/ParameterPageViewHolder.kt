package app.factory

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ParameterEventHandler
import app.common.DialogBuilder
import app.databinding.ParameterPageBinding
import app.indoormap.reservation.IndoorMapSelection
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import custommap.CustomMapViewModel
import ui.pagereuse.PageViewHolderReuseData
import ui.pagereuse.ReuseDataProvider
import ui.pagereuse.ReuseEligibility

/**
 * One page of a parameter form: its sections (and the page title) in a nested list, filled by a
 * SectionAdapter that gets the page's handler, view model and map state when the holder is made.
 */
class ParameterPageViewHolder(
    val binding: ParameterPageBinding,
    private val sectionAdapter: SectionAdapter,
    fragmentManager: FragmentManager,
    callbacks: ParameterEventHandler?,
    viewModel: ParameterViewModel,
    sessionHolder: CustomMapViewModel?,
    scrollState: IndoorMapSelection?,
    offlineModeTracker: OfflineModeManager,
    reservationHandler: IndoorMapReservationViewModel?,
    lifecycleOwner: LifecycleOwner?,
    recycledViewPool: RecyclerView.RecycledViewPool?,
    pageViewHolderReuseManager: ReuseEligibility,
    themeColors: ThemeColors,
    parameterDialogHelper: DialogBuilder,
) : PageViewHolder(binding.root), ReuseDataProvider {

    private var page: Page? = null

    init {
        with(sectionAdapter) {
            this.fragmentManager = fragmentManager
            this.callbacks = callbacks
            this.viewModel = viewModel
            this.sessionHolder = sessionHolder
            this.scrollState = scrollState
            this.reservationHandler = reservationHandler
            this.lifecycleOwner = lifecycleOwner
        }
        with(binding.sectionList) {
            layoutManager = LinearLayoutManager(context)
            setRecycledViewPool(recycledViewPool)
            // Pages holding a custom map are never reused for another page.
            itemAnimator = ReuseItemAnimator(this@ParameterPageViewHolder, pageViewHolderReuseManager)
            adapter = sectionAdapter
        }
    }

    override fun getReuseData(): PageViewHolderReuseData = PageViewHolderReuseData(page)

    /**
     * Lists the page's title (when it has one) and its sections. A page whose only visible input
     * is its single element shows that input inline, filling the page.
     */
    fun bindPage(pageWithData: PageWithData) {
        val page = pageWithData.page
        this.page = page
        val elements = mutableListOf<SectionElement>()
        page.title?.takeIf { it.isNotEmpty() }?.let { elements.add(SectionElement.PageTitle(it)) }
        page.sections?.filterNotNull()?.forEach { elements.add(SectionElement.PageSection(it)) }
        sectionAdapter.readOnly = page.allVisibleInputsElements.size == 1
        sectionAdapter.submitList(elements)
    }

    /** Scrolls the page to its section [positionInSection] and marks it as the selected one. */
    fun highlight(positionInSection: Int) {
        sectionAdapter.lastSelectedPosition = positionInSection
        binding.sectionList.scrollToPosition(positionInSection)
    }

    /** Binds the page's sections again, so a signature saved while the screen was away shows. */
    fun showResumedSignature() {
        sectionAdapter.notifyItemRangeChanged(0, sectionAdapter.itemCount)
    }
}
