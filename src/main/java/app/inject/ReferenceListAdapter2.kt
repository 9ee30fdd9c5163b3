/*
 * Shows the currently selected reference-list entries as a sorted list of checkbox rows and lets
 * the user remove one by tapping it. refreshSelection builds the displayed list from the adapter's
 * current list plus a new list, keeping only entries whose value appears in selectedItems. A tap
 * calls removeSelection, which shortens selectedItems, resubmits through refreshSelection and then
 * reports the remaining selections to referenceListActionHandler. Each row reads input for
 * read-only mode and the offline manager to decide whether taps are handled and what accessibility
 * state is announced.
 */
package app.inject

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterMultiSelectReferenceListItemBinding
import app.model.ThemeColors
import app.res.OfflineModeManager
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import logging.Logger
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.utils.AccessibilityUtils
import javax.inject.Inject
import javax.inject.Provider

class ReferenceListAdapter2 @Inject constructor(
    val themeColors: Provider<ThemeColors>,
    val offlineModeTracker: OfflineModeManager
) :
    ListAdapter<ReferenceListSelection, ReferenceListAdapter2.ReferenceListViewHolder>(
        diffCallback
    ) {

    /**
     * Must be assigned before any row is tapped, because removeSelection calls it and an unset
     * lateinit throws on access.
     */
    lateinit var referenceListActionHandler: ReferenceListActionHandler
    /**
     * Only its readOnly flag is read, and a null input counts as editable.
     */
    var input: Input? = null
    /**
     * Acts as the filter for refreshSelection, so only entries whose value occurs here survive a
     * refresh; removeSelection replaces it with the shortened list.
     */
    var selectedItems: List<ReferenceListSelection> = ArrayList()

    override fun onBindViewHolder(holder: ReferenceListViewHolder, position: Int) {
        val referenceListSelection = getItem(position)
        referenceListSelection?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferenceListViewHolder {
        val view: ParameterMultiSelectReferenceListItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResourceIdsMain.parameter_multi_select_reference_list_item,
                parent,
                false
            )
        return ReferenceListViewHolder(view)
    }

    fun refreshSelection(
        newList: List<ReferenceListSelection>
    ) {
        val currentList = currentList
        // toSet drops entries equal to another, so an item present in both lists appears once.
        val union = (newList.toList() + currentList).toSet()
        // Example: with selectedItems values {a, b}, current list [a] and newList [b, c], the
        // union is {b, c, a}, which filters to {b, a}; c is dropped because it was never selected.
        val matchingSelectedItems =
            union.filter {
                val selectedItemValues = this.selectedItems.map { it.value }
                selectedItemValues.contains(it.value)
            }
        // Sorting by displayValue makes the display order independent of the order of the input
        // lists.
        super.submitList(matchingSelectedItems.sortedWith(DisplayValueComparator()))
    }

    private class DisplayValueComparator : Comparator<ReferenceListSelection> {
        override fun compare(p0: ReferenceListSelection, p1: ReferenceListSelection): Int {
            // compareValues orders a null displayValue before any non-null one.
            return compareValues(p0.displayValue, p1.displayValue)
        }
    }

    inner class ReferenceListViewHolder(private val binding: ParameterMultiSelectReferenceListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: ReferenceListSelection
        ) {
            binding.setIsOffline(offlineModeTracker.isOffline())
            binding.setThemeColors(themeColors.get())
            // A null input or a null readOnly flag is treated as editable.
            val isReadOnly = input?.readOnly ?: false
            binding.parameterMultiSelectReferenceListItemCheckbox.isEnabled = !isReadOnly
            // The box is checked when any entry in currentList shares this item's value, so the
            // match is by value rather than by equality.
            binding.parameterMultiSelectReferenceListItemCheckbox.isChecked =
                currentList.map { it.value }.contains(item.value)
            binding.parameterMultiSelectReferenceListItemText.text = item.displayValue
            binding.parameterMultiSelectReferenceListItemText.setTextColor(themeColors.get().titleTextColor)
            with(AccessibilityUtils) {
                // The offline state takes precedence, so offline rows never announce checked or
                // unchecked.
                binding.parameterMultiSelectReferenceListItemContainer.setAccessibilityNodeInfo {
                    val resId = if (offlineModeTracker.isOffline()) {
                        ResourceIds2.state_offline
                    } else {
                        if (binding.parameterMultiSelectReferenceListItemCheckbox.isChecked) {
                            ResourceIds2.state_checked
                        } else {
                            ResourceIds2.state_not_checked
                        }
                    }
                    stateDescription = binding.root.context.getString(resId)
                }
            }
            binding.parameterMultiSelectReferenceListItemContainer.contentDescription =
                binding.parameterMultiSelectReferenceListItemText.text
            val removeSelectedAction = { removeSelection(item) }
            // In read-only mode the listeners are not touched here, since the checkbox is already
            // disabled above.
            if (!isReadOnly) {
                if (offlineModeTracker.isOffline()) {
                    // When offline, both listeners are cleared so taps do nothing.
                    binding.parameterMultiSelectReferenceListItemCheckbox.setOnClickListener(null)
                    binding.parameterMultiSelectReferenceListItemContainer.setOnClickListener(null)
                } else {
                    // Removal runs first, then the checkbox is flipped by hand, so a container tap
                    // looks the same as tapping the checkbox, which toggles itself.
                    binding.parameterMultiSelectReferenceListItemContainer.setOnClickListener {
                        removeSelectedAction()
                        binding.parameterMultiSelectReferenceListItemCheckbox.isChecked =
                            !binding.parameterMultiSelectReferenceListItemCheckbox.isChecked
                    }
                    binding.parameterMultiSelectReferenceListItemCheckbox.setOnClickListener { removeSelectedAction() }
                }
            }
        }

        private fun removeSelection(selection: ReferenceListSelection) {
            val currentList = currentList
            // A value missing from currentList is logged and ignored, leaving the selections and
            // the handler untouched.
            if (currentList.none { it.value == selection.value }) {
                Logger.log("An item in the selected item adapter isn't selected? This should never happen")
                return
            }
            val removal = currentList.find { it.value == selection.value }
            val copyOfSelectedItemsToUpdate = currentList.toMutableList()
            // remove drops only the first element equal to the found entry.
            copyOfSelectedItemsToUpdate.remove(removal)
            // This must be set before refreshSelection, whose filter reads selectedItems; with the
            // old value the removed entry would still be in the union and would pass the filter.
            selectedItems = copyOfSelectedItemsToUpdate
            refreshSelection(copyOfSelectedItemsToUpdate)
            // The handler is told only after the adapter's own list has been resubmitted.
            referenceListActionHandler.setSelections(copyOfSelectedItemsToUpdate)
        }
    }

    companion object {
        /**
         * Both checks use equality, so an entry whose content changes is treated as a removal plus
         * an insertion rather than an update.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ReferenceListSelection>() {
            override fun areContentsTheSame(
                oldItem: ReferenceListSelection,
                newItem: ReferenceListSelection
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: ReferenceListSelection,
                newItem: ReferenceListSelection
            ): Boolean = oldItem == newItem
        }
    }
}
