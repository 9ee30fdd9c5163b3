package com.zennetec.mobilesky.ui.dynamic_menu.core

import android.content.Context
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory
import com.zennetec.sdk.rest.models.dynamic_menu.AlpTabModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel
import javax.inject.Inject
import com.zennetec.mobilesky.R
import app.menu.tabs.TabTitleResolver
import java.util.concurrent.ConcurrentSkipListSet

/**
 * Manages tab list state and old tab reuse computation
 */
class TabListManager @Inject constructor(
    private val handleMoreTabLanguageChangeUseCase: TabTitleResolver
) {
    /**
     * One tag set is shared by every FragmentStackManager this class creates, including More-tab
     * stacks, so tags are tracked across all tabs; a concurrent set allows access from several
     * threads.
     */
    private val tagSet = ConcurrentSkipListSet<String>()
    private var cachedStacks = LinkedHashMap<String, FragmentStackManager>()

    companion object {
        // tabIndex -1 marks the empty default state; computed states always have an index of 0 to
        // 4.
        private val defaultState = TabState(listOf(), listOf(), listOf(), listOf(), -1)

        /**
         * Extract analytics ID from a tab model.
         */
        private fun extractAnalyticsId(model: TabModel): String? = model.analyticsSysId

        /**
         * Get the default (empty) tab state
         */
        fun getDefaultState() = defaultState
    }

    /**
     * State of the tab list manager.
     */
    class TabState(
        val tabModels: List<TabModel>,
        val tabs: List<Pair<Tab, FragmentStackManager>>,
        val onSightTabModels: List<TabModel>,
        val moreHiddenTabModels: List<TabModel>,
        val tabIndex: Int
    ) {
        /**
         * Analytics IDs of the given tab models; each ID must be non-null.
         */
        fun List<TabModel>.toAnalyticsSysIds(): List<String> = map { it.analyticsSysId as String }
    }

    /**
     * Update cached stacks: clean up removed tabs and create new stacks for added tabs.
     */
    private fun updateCachedStacks(
        cachedMap: LinkedHashMap<String, FragmentStackManager>,
        onSightTabModels: List<TabModel>,
        moreHiddenTabModels: List<TabModel>,
        removedTabModels: List<TabModel>
    ): LinkedHashMap<String, FragmentStackManager> {
        // Clean up cache entries for tabs that are in the "More" tab and not on sight
        moreHiddenTabModels.forEach { tabModel ->
            if (tabModel.analyticsSysId !in onSightTabModels.map { extractAnalyticsId(it) }) {
                // Tabs that overflow into More lose their cached stack, so moving back on sight
                // later creates a fresh one.
                cachedMap.remove(tabModel.analyticsSysId)
            }
        }

        // Clean up cache entries for removed tabs
        removedTabModels.forEach { tabModel ->
            cachedMap.remove(tabModel.analyticsSysId)
        }

        // Create stacks for new tabs (including tabs that moved from "more" to on-sight)
        val newTabModels = onSightTabModels.filterNot { tabModel ->
            cachedMap.containsKey(tabModel.analyticsSysId)
        }
        // Tabs with a null analyticsSysId get no stack, so the cast in buildTabPairs would fail
        // for them.
        newTabModels.forEach { newTabModel ->
            newTabModel.analyticsSysId?.let {
                // Keys are analyticsSysId, so two tabs sharing an ID share one stack.
                cachedMap[it] = FragmentStackManager(DestinationFactory.createTabDestination(newTabModel), tagSet)
            }
        }

        return cachedMap
    }

    /**
     * Build tab pairs with old tab reuse logic
     */
    private fun buildTabPairs(
        context: Context,
        oldItems: List<TabModel>,
        onSightTabModels: List<TabModel>,
        moreHiddenTabModels: List<TabModel>,
        map: Map<String, FragmentStackManager>,
        oldMoreTab: Pair<Tab, FragmentStackManager>?
    ): List<Pair<Tab, FragmentStackManager>> {
        val tabs = mutableListOf<Pair<Tab, FragmentStackManager>>()

        // On-sight tabs
        onSightTabModels.forEach { tm ->
            tabs.add(
                Pair(
                    toTab(tm),
                    map[tm.analyticsSysId] as FragmentStackManager
                )
            )
        }

        // Overflow tabs (in "More" tab)
        buildMoreTab(context, oldItems, moreHiddenTabModels, oldMoreTab)?.let { tabs.add(it) }

        return tabs.toList()
    }

    /**
     * Build overflow (More) tab
     */
    private fun buildMoreTab(
        context: Context,
        oldItems: List<TabModel>,
        newMoreTabModels: List<TabModel>,
        oldMoreTab: Pair<Tab, FragmentStackManager>?
    ): Pair<Tab, FragmentStackManager>? {
        // No overflow means no More tab; with 5 or fewer items all tabs are on sight.
        if (newMoreTabModels.isEmpty()) return null

        // Reuse old More tab if overflow tabs unchanged
        val oldMoreTabModels = getOverflowTabModels(oldItems)
        // Reuse keeps the old More tab and its stack, including navigation history, when the
        // overflow list matches item for item and in order.
        if (haveSameTabModels(oldMoreTabModels, newMoreTabModels) && oldMoreTab != null) {
            return oldMoreTab
        }

        // Create new More tab
        val alp = newMoreTabModels.filterIsInstance<AlpTabModel>().firstOrNull()
        // Icon falls back to the menu label string when no AlpTabModel is in the overflow.
        val icon = alp?.alp?.id ?: context.getString(R.string.tab_name_menu)
        val menu = newMoreTabModels.filterIsInstance<AlpTabModel>().firstOrNull()?.appScopeInfo
        val menuId = newMoreTabModels.filterIsInstance<AlpTabModel>().firstOrNull()?.id
        val moreTab =
            Tab(menuId, context.getString(R.string.tab_name_menu), "hamburger", icon, context.getString(R.string.tab_name_menu), menu, null)
        val moreStack =
            FragmentStackManager(MoreTabsFragment.createMoreTabsDestination(newMoreTabModels), tagSet)
        // Only a newly built More tab updates the selected tab id; a reused one leaves it as it
        // is.
        handleMoreTabLanguageChangeUseCase.selectTab(moreTab.uuid)
        return Pair(moreTab, moreStack)
    }

    /**
     * Compute tab state from old and new items.
     */
    fun computeTabState(
        context: Context,
        oldItems: List<TabModel>,
        newItems: List<TabModel>,
        viewingTabModel: TabModel?,
        oldMoreTab: Pair<Tab, FragmentStackManager>?
    ): TabState {
        // Example: 7 items give 4 on-sight tabs and 3 in More; 5 items give 5 on-sight tabs and
        // none in More.
        val onSightTabModels = getOnSightTabModels(newItems)
        val moreHiddenTabModels = getOverflowTabModels(newItems)
        val removedTabModels = getRemovedTabModels(oldItems, newItems)

        // Update cached stacks: clean up removed tabs and create new stacks
        cachedStacks = updateCachedStacks(cachedStacks, onSightTabModels, moreHiddenTabModels, removedTabModels)

        return TabState(
            newItems,
            buildTabPairs(context, oldItems, onSightTabModels, moreHiddenTabModels, cachedStacks, oldMoreTab),
            onSightTabModels,
            moreHiddenTabModels,
            findViewingTabIndex(newItems, viewingTabModel)
        )
    }

    fun clearCache() {
        cachedStacks.clear()
    }

    fun getTagSet(): Set<String> {
        return tagSet
    }

}

/**
 * Get on-sight tabs (first 4 if overflow exists, else first 5)
 */
private fun getOnSightTabModels(items: List<TabModel>)= items.take(
    if (items.size > 5) 4
    else 5
)

/**
 * Get removed tabs
 */
private fun getRemovedTabModels(
    oldItems: List<TabModel>,
    newItems: List<TabModel>
) = oldItems.filter { it.analyticsSysId !in newItems.map { it.analyticsSysId }.toHashSet() }

/**
 * Get overflow tabs (5th tab onwards if more than 5 tabs)
 */
private fun getOverflowTabModels(items: List<TabModel>): List<TabModel> {
    // Starts at index 4 so the fifth slot becomes More instead of a tab; 6 items give 2 overflow
    // tabs.
    return if (items.size > 5) items.subList(4, items.size)
        .toList() else listOf()
}

/**
 * Find the index of the currently viewed tab, limited to 0..4; 0 when none or not found.
 */
private fun findViewingTabIndex(
    newItems: List<TabModel>,
    viewingTabModel: TabModel?,
): Int = (viewingTabModel?.let { viewing ->
    newItems.indexOfFirst { it.analyticsSysId == viewing.analyticsSysId }.coerceAtLeast(0)
} ?: 0).coerceAtMost(4)

// Compare tab models for equality
private fun haveSameTabModels(
    oldMoreTabModels: List<TabModel>,
    newMoreTabModels: List<TabModel>
) = oldMoreTabModels.size == newMoreTabModels.size &&
        oldMoreTabModels.zip(newMoreTabModels).all { (old, new) ->
    old.analyticsSysId == new.analyticsSysId && old.icon == new.icon
            && old.id == new.id && old.title == new.title && old.type == new.type
            && old.appScopeInfo == new.appScopeInfo
}

// Convert TabModel to Tab
private fun toTab(tm: TabModel) = Tab(
    tm.id,
    tm.title,
    TabIconNames.getIconKey(tm),
    tm.analyticsSysId,
    tm.type.name,
    tm.appScopeInfo,
    tm.badgeCountId
)
