/*
 * Shows one section of items, in a list that scrolls horizontally or vertically. The
 * SectionAdapter, the layout manager and the listeners are set up once, when the holder is
 * created. bind can then be called again for whichever section the holder shows. Each bind stores
 * the section id, pushes the section and the current theme colours into the bindings, sets up
 * offline clicks, and gives the adapter the document id, the referrer and the section, in that
 * order.
 */
package app.clp.sections

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseSectionBinding
import app.debugdrawer.PerformanceTraceReporter
import app.homepage.ActionSheetFragment
import app.homepage.ItemActionListener
import app.homepage.SectionAdapter
import app.homepage.SectionLifecycleAware
import app.model.ThemeColors
import app.reports.ActionCacheKeyResolver
import app.res.OfflineModeManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation
import obrelia.NotificationSettings
import javax.inject.Provider

/**
 * Shows an item section: its title row and its items in a list scrolling in the section's
 * orientation, filled by a [SectionAdapter].
 */
internal class SectionViewHolder(
    dataBinding: BaseSectionBinding,
    orientation: SectionOrientation,
    actionListener: ItemActionListener?,
    quickActionsListener: ActionSheetFragment.ButtonsCallback?,
    themeColors: Provider<ThemeColors>,
    appseeAnalyticsTracker: AppseeAnalyticsTracker,
    performanceTraceRepository: PerformanceTraceReporter,
    offlineModeTracker: OfflineModeManager,
    lifecycleOwner: LifecycleOwner,
    mobileCardsPropertyProvider: NotificationSettings,
    isDark: Boolean,
    offlineCacheKeyResolver: ActionCacheKeyResolver,
) : OfflineAwareHolder<BaseSectionBinding>(dataBinding, themeColors), SectionLifecycleAware {

    /**
     * One adapter lives as long as the holder and is reused across binds. The analytics tracker is
     * passed inside a lambda rather than as the object itself.
     */
    private val itemAdapter = SectionAdapter(
        offlineModeTracker,
        performanceTraceRepository,
        lifecycleOwner,
        mobileCardsPropertyProvider,
        isDark,
        { appseeAnalyticsTracker },
        offlineCacheKeyResolver,
    )
    /**
     * Stays null until the first bind. getSectionId reports whatever section was bound last.
     */
    private var sectionId: String? = null

    init {
        // Any orientation other than HORIZONTAL gives a vertical list.
        val direction = if (orientation == SectionOrientation.HORIZONTAL) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(getContext2(), direction, false)
        itemAdapter.setListener(actionListener)
        itemAdapter.setActionListener(quickActionsListener)
        itemAdapter.setThemeProvider(themeColors)
        dataBinding.recyclerView.adapter = itemAdapter
    }

    /**
     * getSectionId and getRecyclerView come from SectionLifecycleAware. They expose the bound
     * section and the inner list.
     */
    override fun getSectionId(): String? = sectionId

    override fun getRecyclerView(): RecyclerView = binding.recyclerView

    /**
     * Binds the section; its items' actions carry [redirectedDocumentId] and resolve their cache
     * key from the section's [cacheKey], else the parent document's.
     */
    fun bind(
        section: AlpItemSectionModel,
        disableOffline: Boolean,
        isOffline: Boolean,
        redirectedDocumentId: String?,
        cacheKey: String?,
        parentOfflineDocumentCacheKey: String?,
        parentRecyclerView: RecyclerView?,
    ) {
        sectionId = section.id
        // The colours are read from the provider on each bind, so a rebind picks up a theme
        // change.
        val colors = getThemeColors().get()
        binding.setSection(section)
        binding.setItem(colors)
        binding.sectionItemBinding.setSectionModel(section)
        binding.sectionItemBinding.setItemValue(colors)
        // The inherited offline click handling is set up for each section, according to
        // disableOffline.
        bindOfflineClicks(disableOffline)

        itemAdapter.setDocumentId(redirectedDocumentId)
        // The section's own cache key comes first. If it is null, the parent document's key is
        // used, and if both are null the referrer is null.
        itemAdapter.setReferrer(cacheKey ?: parentOfflineDocumentCacheKey)
        // The document id and referrer are set before the section is handed to the adapter.
        itemAdapter.updateSection(section)
    }
}
