package app.inject

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemReferenceListBinding
import app.model.ThemeColors
import app.res.ResourceIdsMain
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import obrelia.NotificationSettings
import app.sgv.SgvStyle

class MultiSelectReferenceListAdapter @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings) :
    ListAdapter<ReferenceListItem, MultiSelectReferenceListAdapter.MultiSelectViewHolder>(DIFF_CALLBACK) {

    lateinit var referenceListActionHandler: ReferenceListActionHandler
    /**
     * Replaced, never mutated in place, by submitListWithSelection; bind reads it to set each
     * checkbox.
     */
    var selectedChoices: List<ReferenceListSelection> = mutableListOf()
    var selectedInput: Input? = null

    inner class MultiSelectViewHolder(private val binding: ItemReferenceListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ReferenceListItem) {
            binding.themeColors = themeColors.get()
            val selectedInput = selectedInput
            val readonly = selectedInput?.readOnly ?: false
            binding.parameterMultiSelectReferenceListCheckbox.isEnabled = !readonly
            binding.itemRow.isEnabled = !readonly
            // Holders are recycled, so the previous row's card view must be removed before a new
            // one is added.
            binding.sgvContainer.removeAllViews()
            binding.parameterMultiSelectReferenceListCheckbox.isChecked = selectedChoices.any { it.value == item.item.id }
            val container = SGViewFactory.createRootContainer(
                context = binding.sgvContainer.context,
                model = item.itemView.rootView,
                themeColors = themeColors,
                showDateTimeInUTCEnabled = mobileCardsPropertyProvider.iconVersion,
                showDateTimeSeconds = mobileCardsPropertyProvider.isNotificationsEnabled,
                showTimeIn24HourFormat = if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(binding.sgvContainer.context) else true,
                appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
            )

            container.bind(item.item, SgvStyle.fromTheme(themeColors))

            binding.sgvContainer.addView(container)
            // Read-only rows get no listeners. A recycled holder keeps any listeners set by an
            // earlier bind.
            if (!readonly) {
                binding.itemRow.setOnClickListener {
                    deselectItem(item)
                    // The checkbox state is flipped by hand here, because tapping the row does not
                    // reach the checkbox's own click handling.
                    binding.parameterMultiSelectReferenceListCheckbox.isChecked = !binding.parameterMultiSelectReferenceListCheckbox.isChecked
                }
                binding.parameterMultiSelectReferenceListCheckbox.setOnClickListener { deselectItem(item) }
            }
        }
        /**
         * Clicking a row in this adapter only ever removes it, because every row shown is a
         * selected one. The list is rebuilt from the shortened selection, so the clicked row drops
         * out.
         */
        private fun deselectItem(referenceListItem: ReferenceListItem) {
            val currentSelection = selectedChoices.toMutableList()
            // Rows are matched to selections by comparing the selection value with the item id.
            val itemToRemove = currentSelection.firstOrNull { it.value == referenceListItem.item.id } ?: run {
                // An item in the selected item adapter isn't selected? This should never happen
                Logger.log("An item in the selected item adapter isn't selected? This should never happen")
                return
            }
            currentSelection.remove(itemToRemove)
            // The rows come from currentList itself, so only the selection changes; the handler is
            // told afterwards with a copy of the list.
            submitListWithSelection(this@MultiSelectReferenceListAdapter.currentList, currentSelection)
            referenceListActionHandler.setSelections(currentSelection.toList())
        }
    }

    override fun onBindViewHolder(holder: MultiSelectViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MultiSelectViewHolder {
        val binding = DataBindingUtil.inflate<ItemReferenceListBinding>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.item_reference_list,
            parent,
            false
        )
        return MultiSelectViewHolder(binding)
    }

    fun submitFilteredList(newList: List<ReferenceListItem>) {
        val currentList = currentList
        // Items already shown are merged with the incoming page so a selected record stays visible
        // even when the new list lacks it. Order matters: distinctBy keeps the first occurrence,
        // so a fresh copy from newList wins over the stale one. Only selected ids survive the
        // filter, then rows sort by display value.
        val newItems = (newList.toList() + currentList)
            .distinctBy { it.item.id }
            .filter { referenceListItem -> selectedChoices.map { it.value }.contains(referenceListItem.item.id) } // Re-display item if updated record is still selected
            .sortedBy { it.item.displayValue }
        super.submitList(newItems)
    }

    fun submitListWithSelection(newList: List<ReferenceListItem>, selectedChoices: List<ReferenceListSelection>) {
        this.selectedChoices = selectedChoices.toMutableList()
        // Same merge as submitFilteredList, but the filter uses the parameter, which was just
        // stored, so the field and the shown rows agree. Example: currentList [A,B], newList
        // [B',C], selection {B,C} gives [B',C] sorted by display value.
        val newItems = (newList.toList() + currentList)
            .distinctBy { it.item.id }
            .filter { referenceListItem -> selectedChoices.map { it.value }.contains(referenceListItem.item.id) }
            .sortedBy { it.item.displayValue }
        super.submitList(newItems)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ReferenceListItem> = object : DiffUtil.ItemCallback<ReferenceListItem>() {

            // Identity and contents compare the same inner item, so any change to it counts as a
            // different item.
            override fun areItemsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean =
                oldItem.item == newItem.item

            override fun areContentsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean =
                oldItem.item == newItem.item
        }
    }
}
