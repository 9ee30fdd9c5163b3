/*
 * Shows a list of section models in a RecyclerView, drawing each one as a vertical section, a
 * horizontal section or a shimmering loading placeholder. setSections and showPlaceholders replace
 * the whole list. getItemViewType picks a view type from each model's loading flag and
 * orientation, and onCreateViewHolder and onBindViewHolder turn that type into a holder.
 * Offline-state changes seen through the lifecycle-bound observer trigger a full rebind, and each
 * holder reads the current offline flag while it binds. Holders that implement
 * SectionLifecycleAware are registered and bound with a shared SectionStateManager, whose state
 * goes through saveState and restoreState.
 */
package app.injection.root

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.clp.sections.SectionViewHolder
import app.clp.sections.ShimmerViewHolder
import app.databinding.BaseSectionBinding
import app.databinding.LoadingItemBinding
import app.debugdrawer.PerformanceTraceReporter
import app.homepage.ActionSheetFragment
import app.homepage.ItemActionListener
import app.homepage.SectionLifecycleAware
import app.homepage.SectionStateManager
import app.model.ThemeColors
import app.reports.ActionCacheKeyResolver
import app.res.OfflineModeManager
import app.res.ResourceIdsMain
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation
import obrelia.NotificationSettings
import javax.inject.Provider
class SectionAdapter(
    private val offlineModeTracker: OfflineModeManager,
    private val themeColors: Provider<ThemeColors>,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val appseeAnalyticsTracker: AppseeAnalyticsTracker,
    private val lifecycleOwner: LifecycleOwner,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val parentOfflineDocumentCacheKey: String?,
    private val isDark: Boolean,
    private val offlineCacheKeyResolver: ActionCacheKeyResolver
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set in onAttachedToRecyclerView and passed to every section holder on bind, so it is null
     * until the adapter is attached.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Replaced as a whole by setSections and never changed in place; every position index refers
     * to this list.
     */
    private var sections: MutableList<AlpItemSectionModel> = mutableListOf()
    /**
     * Read only in onCreateViewHolder, so setting a listener later reaches only holders created
     * after that call; the same holds for actionModelListener.
     */
    private var quickActionsListener: ActionSheetFragment.ButtonsCallback? = null
    private var actionModelListener: ItemActionListener? = null
    private val stateManager = SectionStateManager()

    /**
     * The observer is tied to lifecycleOwner, so it receives offline-state updates only while that
     * lifecycle is active.
     */
    init {
        offlineModeTracker.getOfflineState()
            .observe(lifecycleOwner, Observer { onOfflineModeChanged(it) })
    }

    /**
     * The bundle is forwarded unchanged, null included; the state manager decides what to do with
     * it.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        stateManager.restoreState(savedInstanceState)
    }

    fun saveState(outState: Bundle) {
        stateManager.saveState(outState)
    }

    fun setActionModelListener(actionModelListener: ItemActionListener?) {
        this.actionModelListener = actionModelListener
    }

    /**
     * Creates sectionsCount default models, for example three for a count of 3, and sends them
     * through setSections so the hide filter applies; zero or a negative count gives an empty
     * list.
     */
    fun showPlaceholders(sectionsCount: Int) {
        val newList: List<AlpItemSectionModel> = (0 until sectionsCount)
            .map { AlpItemSectionModel() }
        setSections(newList)
    }

    /**
     * The emitted flag is ignored because onBindViewHolder asks offlineModeTracker.isOffline()
     * again for each row.
     */
    private fun onOfflineModeChanged(offline: Boolean) {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    // View types: 4 = vertical section, 5 = horizontal section, 6 = loading placeholder, -1 = none
    override fun getItemViewType(position: Int): Int {
        // RecyclerView.NO_POSITION is -1; any position outside the list also maps to -1, which
        // onCreateViewHolder rejects.
        if (position == RecyclerView.NO_POSITION || position >= sections.size) {
            return -1
        }

        val section = sections[position]

        // The loading check comes first, so a loading section always gets the placeholder type
        // whatever its orientation.
        return when {
            section.isLoading() -> 6
            section.getOrientation() == SectionOrientation.HORIZONTAL -> 5
            section.getOrientation() == SectionOrientation.VERTICAL -> 4
            else -> -1
        }
    }

    fun setQuickActionsListener(quickActionsListener: ActionSheetFragment.ButtonsCallback?) {
        this.quickActionsListener = quickActionsListener
    }

    fun setSections(newSectionModels: List<AlpItemSectionModel>?) {
        // A null list becomes empty, and the filtered result is copied into a new ArrayList, so
        // later changes to the caller's list do not reach the adapter.
        val cleanSections = newSectionModels?.filter { !it.shouldHide() }
        sections =
            if (cleanSections != null) ArrayList(cleanSections) else ArrayList()
        this.notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        when (viewType) {
            4, 5 -> {
                // Only types 4 and 5 reach this branch, so the null case cannot occur and the
                // non-null assertion below holds.
                val orientation: SectionOrientation? = when (viewType) {
                    4 -> SectionOrientation.VERTICAL
                    5 -> SectionOrientation.HORIZONTAL
                    else -> null
                }

                val inflater = LayoutInflater.from(parent.context)
                val binding: BaseSectionBinding =
                    DataBindingUtil.inflate(inflater, ResourceIdsMain.base_section, parent, false)

                holder = SectionViewHolder(
                    dataBinding = binding,
                    orientation = orientation!!,
                    actionListener = actionModelListener,
                    quickActionsListener = quickActionsListener,
                    themeColors = themeColors,
                    appseeAnalyticsTracker = appseeAnalyticsTracker,
                    performanceTraceRepository = performanceTraceRepository,
                    offlineModeTracker = offlineModeTracker,
                    lifecycleOwner = lifecycleOwner,
                    mobileCardsPropertyProvider = mobileCardsPropertyProvider,
                    isDark = isDark,
                    offlineCacheKeyResolver = offlineCacheKeyResolver
                )
            }

            6 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: LoadingItemBinding =
                    DataBindingUtil.inflate(inflater, ResourceIdsMain.loading_item, parent, false)
                holder = ShimmerViewHolder(binding, themeColors)
            }

            else -> throw IllegalArgumentException("Unknown viewType received.")
        }

        // Registration happens once per created holder; rebinding it for other positions goes
        // through bindHolder instead.
        if (holder is SectionLifecycleAware) {
            stateManager.registerHolder(holder as SectionLifecycleAware)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The model is read before the type is checked, so the position must be inside sections.
        val sectionModel = sections[position]

        when (getItemViewType(position)) {
            // If a section has no see-all redirection, both the document id and the cache key
            // passed below are null.
            5, 4 -> {
                (holder as SectionViewHolder).bind(
                    sectionModel,
                    false,
                    offlineModeTracker.isOffline(),
                    sectionModel.getSeeAllRedirection()?.redirectedDocumentId,
                    sectionModel.getSeeAllRedirection()?.cacheKey,
                    parentOfflineDocumentCacheKey,
                    recyclerView
                )
            }

            // The shimmer starts on every bind and is stopped only in onViewDetachedFromWindow.
            6 -> {
                (holder as ShimmerViewHolder).startShimmer()
            }
        }

        // Runs after the holder's own bind, so the state manager sees the holder once it holds the
        // new section data.
        if (holder is SectionLifecycleAware) {
            stateManager.bindHolder(holder as SectionLifecycleAware)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Only placeholder holders need cleanup here; section holders are left as they are when
        // detached.
        if (holder.itemViewType == 6) {
            (holder as ShimmerViewHolder).stopShimmer()
        }
    }

}
