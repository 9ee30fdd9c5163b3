/*
 * Shows a list of parameter pages in a RecyclerView. submitList drops pages with no visible
 * inputs, sorts the rest by page order and hands them to ListAdapter, which diffs them with
 * PageDiffCallback. onCreateViewHolder builds a SignatureViewHolder or a ParameterPageViewHolder
 * from the injected services and the public properties, so fragmentManager and viewModel must be
 * set before any list is submitted. Every SectionLifecycleAware holder is registered with one
 * shared SectionStateManager when created and bound to it on each bind, and restoreState/saveState
 * pass Bundles to that manager. highlightPage only works while the adapter is attached to a
 * RecyclerView.
 */
package app.factory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.action.ParameterEventHandler
import app.common.DialogBuilder
import app.databinding.ParameterPageBinding
import app.databinding.SignatureInputBinding2
import app.homepage.SectionLifecycleAware
import app.homepage.SectionStateManager
import app.indoormap.reservation.IndoorMapSelection
import app.model.ThemeColors
import app.res.OfflineModeManager
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.storage.SecureStorage
import custommap.CustomMapViewModel
import javax.inject.Inject
import javax.inject.Provider
import ui.pagereuse.ReuseEligibility

class PageAdapter @Inject constructor(
    private val sectionAdapterProvider: Provider<SectionAdapter>,
    private val themeColors: ThemeColors,
    private var isDark: LiveData<Boolean>,
    private val fileVault: SecureStorage,
    private val pageViewHolderReuseManager: ReuseEligibility,
    private val parameterDialogHelper: DialogBuilder,
    private val offlineModeTracker: OfflineModeManager,
) : ListAdapter<PageWithData, PageViewHolder>(PageDiffCallback) {
    /**
     * This property and the six below it are read only when a holder is created, so a later change
     * never reaches holders already built.
     */
    var callbacks: ParameterEventHandler? = null
    /**
     * Lateinit: creating a page holder of type 1 before this is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentManager: FragmentManager
    /**
     * Lateinit and also used by submitList, so it must be set before the first submitList call as
     * well as before any holder is created.
     */
    lateinit var viewModel: ParameterViewModel
    var sessionHolder: CustomMapViewModel? = null
    var scrollState: IndoorMapSelection? = null
    var reservationHandler: IndoorMapReservationViewModel? = null
    var lifecycleOwner: LifecycleOwner? = null
    var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; while it is
     * null, highlightPage does nothing.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * One instance for the whole adapter, shared by every holder that implements
     * SectionLifecycleAware.
     */
    private val reuseHelper = SectionStateManager()

    /** Counts inputs in a page that would be visible in the UI. */
    private fun Page.countVisibleInputs(): Int =
        sections?.filterNotNull()
            ?.map { section -> section.allInputElements }
            ?.flatten()
            ?.filter { input -> !input.hidden }
            ?.count() ?: 0


    /**
     * Sorts pages by ascending order, e.g. orders 3 and 1 give the page with order 1 first.
     * compareValues puts null before any value. sortedWith is stable, so pages with equal orders
     * keep their incoming order.
     */
    class PageOrderComparator : Comparator<PageWithData> {
        override fun compare(
            oldObject: PageWithData,
            newObject: PageWithData?
        ): Int {
            return compareValues(
                oldObject.page.order,
                newObject?.page?.order,
            )
        }
    }

    /**
     * Linear scan of currentList, the filtered and sorted list, so the index is the adapter
     * position. It returns the first match for a duplicate id and null if no page has that id.
     */
    fun findPagePosition(pageId: String): Int? {
        for (index in 0 until currentList.size) {
            if (currentList[index].page.id == pageId) return index
        }
        return null
    }

    /**
     * Pages holding a single signature input get their own view type.
     */
    override fun getItemViewType(position: Int): Int {
        val pageWrapper = getItem(position)
        // This reads the page's allInputsElements list with no hidden filter here. A page with
        // just one signature input gets 2; a signature plus a text input gets 1.
        return if (pageWrapper.page.allInputsElements.size == 1 && pageWrapper.page.allInputsElements[0].type == InputType.SIGNATURE) {
            2
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val item = getItem(position)
        // The type is recomputed here and the holder is cast to match it, which relies on
        // onCreateViewHolder building a SignatureViewHolder for exactly type 2.
        if (getItemViewType(position) == 2) {
            (holder as SignatureViewHolder).bindPage(item)
        } else {
            (holder as ParameterPageViewHolder).bindPage(item)
        }
        // Runs on every bind, after the page content is bound, while registration happens once in
        // onCreateViewHolder.
        if (holder is SectionLifecycleAware) {
            reuseHelper.bindHolder(holder)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 2 gets the signature layout, and any other value falls through to the general page
        // layout.
        val holder = if (viewType == 2) {
            SignatureViewHolder(
                binding = SignatureInputBinding2.inflate(inflater, parent, false),
                actionsHandler = callbacks,
                themeColors = themeColors,
                isDark = isDark,
                fileVault = fileVault,
                parameterViewModel = viewModel,
            )
        } else {
            // Each new page holder asks sectionAdapterProvider for a SectionAdapter at creation.
            ParameterPageViewHolder(
                binding = ParameterPageBinding.inflate(inflater, parent, false),
                sectionAdapter = sectionAdapterProvider.get(),
                fragmentManager = fragmentManager,
                callbacks = callbacks,
                viewModel = viewModel,
                sessionHolder = sessionHolder,
                scrollState = scrollState,
                offlineModeTracker = offlineModeTracker,
                reservationHandler = reservationHandler,
                lifecycleOwner = lifecycleOwner,
                recycledViewPool = recycledViewPool,
                pageViewHolderReuseManager = pageViewHolderReuseManager,
                themeColors = themeColors,
                parameterDialogHelper = parameterDialogHelper,
            )
        }
        if (holder is SectionLifecycleAware) {
            reuseHelper.registerHolder(holder)
        }
        return holder
    }

    /**
     * Delegates to the shared state manager; a null Bundle is passed through unchanged.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        reuseHelper.restoreState(savedInstanceState)
    }

    fun saveState(outState: Bundle) {
        reuseHelper.saveState(outState)
    }

    companion object {
        private fun highlightPosition(
            view: RecyclerView,
            position: Int,
            positionInSection: Int,
        ) {
            // Returns null when that position is not laid out, and signature holders are not
            // ParameterPageViewHolder, so either case highlights nothing.
            val holder = view.findViewHolderForAdapterPosition(position)
            if (holder is ParameterPageViewHolder) {
                holder.highlight(positionInSection)
            }
        }
    }

    fun highlightPage(
        pageId: String,
        positionInSection: Int
    ) {
        // An unknown pageId or a detached adapter makes this a no-op.
        findPagePosition(pageId)?.let { position ->
            val view = recyclerView ?: return
            // The position is resolved now, but the holder is looked up only when the posted
            // runnable runs on the view's thread.
            view.post { highlightPosition(view, position, positionInSection) }
        }
    }

    /**
     * Called by RecyclerView when it starts observing this Adapter.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Called by RecyclerView when it stops observing this Adapter.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun submitList(pagesWithData: List<PageWithData>?) {
        // A null list stays null, which ListAdapter treats as an empty list. Example: pages with
        // orders 2 and 1, where page 2 has only hidden inputs, give a list holding just page 1.
        val sortedPages = pagesWithData
            ?.filter { page ->  page.page.countVisibleInputs() > 0 }
            ?.sortedWith(PageOrderComparator())
        // Runs on every submission, including a null list, and before the new list is handed to
        // ListAdapter.
        viewModel.clearRefreshTrigger()
        super.submitList(sortedPages)
    }
}
