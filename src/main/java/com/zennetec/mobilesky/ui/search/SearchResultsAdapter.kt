/*
 * Shows global search results as a list of groups, and each group row hosts its own nested list
 * built by SgvAdapter. submitSearchResults brings in a new SearchResultsState and diffs the groups
 * by id and by content, so that only changed groups rebind. A null state clears the list. Each
 * bind shows only the first numVisibleItems items of a group. It passes item taps, with the item's
 * index in the group, and see-all taps to the listeners set on this adapter. The theme colors, the
 * dark flag and the analytics provider are handed from this adapter to each group's nested
 * adapter.
 */
package com.zennetec.mobilesky.ui.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchGroupBinding
import app.globalsearch.ListTemplateListener
import app.globalsearch.SearchResultActionListener
import javax.inject.Provider
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.ResourceIdsMain
import app.sgv.SgvAdapter
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel.GlobalSearchGroupWrapper
import com.zennetec.mobilesky.ui.search.GlobalSearchViewModel.SearchResultsState
import com.zennetec.mobilesky.ui.search.SearchResultsAdapter.Companion.GroupViewHolder
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import obrelia.NotificationSettings

class SearchResultsAdapter(
    private val themeColors: Provider<ThemeColors>,
    private val mobileCardsPropertyProvider: NotificationSettings,
    private val isDark: Boolean,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) : RecyclerView.Adapter<GroupViewHolder>() {

    /**
     * Both listeners are captured at bind time, so replacing one later affects only rows bound
     * after the change.
     */
    var clickListener: SearchResultActionListener? = null
    var seeAllClickListener: ListTemplateListener? = null
    /**
     * The current state. Null means zero rows.
     */
    private var searchResults: SearchResultsState? = null

    override fun onBindViewHolder(groupViewHolder: GroupViewHolder, groupIndex: Int) {
        val wrapper =
            searchResults?.groupWrappers?.let {
                // A position with no wrapper returns without binding, so the holder keeps whatever
                // it showed before.
                it.getOrNull(groupIndex)
            }
                ?: return
        groupViewHolder.bind(
            wrapper,
            searchResults?.itemViews,
            seeAllClickListener,
            clickListener,
            appseeAnalyticsTrackerProvider
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GroupViewHolder {
        val binding = DataBindingUtil.inflate<SearchGroupBinding>(
                LayoutInflater.from(parent.context), ResourceIdsMain.search_group, parent, false
        )
        // Theme colors are read once, when the holder is created. A recycled holder keeps those
        // colors rather than reading them again on bind.
        binding.setThemeColors(themeColors.get())
        return GroupViewHolder(
            binding,
            themeColors,
            mobileCardsPropertyProvider,
            isDark
        )
    }

    override fun getItemCount(): Int {
        return searchResults?.groupWrappers?.size ?: 0
    }

    fun submitSearchResults(newGlobalSearchResults: SearchResultsState?) {
        // A null state clears the rows with a full refresh and no diff.
        if (newGlobalSearchResults == null) {
            searchResults = null
            notifyDataSetChanged()
            return
        }
        // The diff has to be computed against the old state before it is replaced, because
        // assigning first would compare the new state with itself. For example, old group ids [a,
        // b] and new ids [b, c] give a removal of a and an insertion of c, and b rebinds only if
        // its contents differ.
        val result = DiffUtil.calculateDiff(
            SearchResultsDiffCallback(
                searchResults,
                newGlobalSearchResults
            )
        )
        searchResults = newGlobalSearchResults
        result.dispatchUpdatesTo(this)
    }

    class SearchResultsDiffCallback(
        private val oldSearchResults: SearchResultsState?,
        private val newSearchResults: SearchResultsState?
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldSearchResults?.groupWrappers?.size ?: 0
        }

        override fun getNewListSize(): Int {
            return newSearchResults?.groupWrappers?.size ?: 0
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // An index past either list gives null on that side, and two nulls compare as equal.
            return oldSearchResults?.groupWrappers?.let {
                it.getOrNull(oldItemPosition)
            }?.id == newSearchResults?.groupWrappers?.let {
                it.getOrNull(newItemPosition)
            }?.id
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldGroupWrapper =
                oldSearchResults?.groupWrappers?.let {
                    it.getOrNull(oldItemPosition)
                }
            val newGroupWrapper =
                newSearchResults?.groupWrappers?.let {
                    it.getOrNull(newItemPosition)
                }
            // The items lists are compared with list equality, so the result depends on the items'
            // equals. A change only in numVisibleItems or isLoadingNextPage still counts as
            // changed, which rebinds the row.
            return oldGroupWrapper?.group?.title == newGroupWrapper?.group?.title &&
                oldGroupWrapper?.group?.items == newGroupWrapper?.group?.items &&
                oldGroupWrapper?.shouldHideTitle == newGroupWrapper?.shouldHideTitle &&
                oldGroupWrapper?.numVisibleItems == newGroupWrapper?.numVisibleItems &&
                oldGroupWrapper?.isLoadingNextPage == newGroupWrapper?.isLoadingNextPage
        }
    }

    companion object {
        class GroupViewHolder(
            private val binding: SearchGroupBinding,
            private val themeColors: Provider<ThemeColors>,
            private val mobileCardsPropertyProvider: NotificationSettings,
            private val isDark: Boolean
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Passes only item clicks from the nested SgvAdapter to the search listener. Actions
             * and action buttons are ignored, every item counts as clickable, and long presses are
             * not consumed.
             */
            private class GroupItemClickListener(
                private val clickListener: SearchResultActionListener?,
                private val items: List<ListTemplateItem>
            ) : SgvAdapter.SgvActionListener<SGVItem> {
                override fun onActionClick(item: SGVItem, action: ActionModel?, fromSwipe: Boolean) {
                    // No-op
                }

                override fun isItemClickable(item: SGVItem?) = true

                override fun onItemLongClick(item: SGVItem?) = false

                override fun onActionButtons(item: SGVItem?, otherButtons: List<ActionButtonModel>?) {
                    // No-op
                }

                override fun onItemClick(item: SGVItem?) {
                    // indexOf uses equals and gives -1 for an item that is not in the group's
                    // list. The visible entries are a prefix of that list, so for a shown item the
                    // index matches its row in the nested list.
                    clickListener?.onItemSelected(item, items.indexOf(item), false)
                }
            }

            fun bind(
                groupWrapper: GlobalSearchGroupWrapper,
                itemViews: List<ItemView>?,
                globalSearchResultsSeeAllClickListener: ListTemplateListener?,
                clickListener: SearchResultActionListener?,
                appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
            ) {
                // Each bind builds a fresh nested adapter and layout manager, so nothing from the
                // previous group carries over.
                binding.setTitle(groupWrapper.group.title)
                binding.header.root.setVisibility(if (groupWrapper.shouldHideTitle) View.GONE else View.VISIBLE)
                binding.header.seeAllButton.setOnClickListener {
                    globalSearchResultsSeeAllClickListener?.onGroupSelected(groupWrapper.group)
                }
                val adapter =
                    SgvAdapter(
                        themeColors,
                        mobileCardsPropertyProvider,
                        isDark,
                        appseeAnalyticsTrackerProvider
                    )
                binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
                val divider = DividerItemDecoration(
                    itemView.context,
                    DividerItemDecoration.VERTICAL
                )
                divider.setDrawable(itemView.resources.getDrawable(DrawableIds2.divider, null))
                val items = groupWrapper.group.items
                adapter.setActionListener(GroupItemClickListener(clickListener, items))
                binding.recyclerView.addItemDecoration(divider)
                binding.recyclerView.adapter = adapter
                val entries: MutableList<SgvAdapter.Entry2> = ArrayList()
                // numVisibleItems must lie between 0 and the item count, or subList throws. For
                // example, with 10 items and numVisibleItems set to 3, only the first 3 become
                // entries.
                for (item in groupWrapper.group.items.subList(
                    0,
                    groupWrapper.numVisibleItems
                    )
                ) {
                    entries.add(SgvAdapter.Entry2.newSgvItem(item))
                }
                // The visible entries are passed together with the full itemViews list of the
                // search state.
                adapter.updateItems(entries, itemViews)
            }
        }
    }
}
