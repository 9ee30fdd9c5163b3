/*
 * Shows a paged reference list as radio-button rows, where at most one item id, selectedId, is
 * marked as chosen. submitPagedList stores the input's read-only state and hands the page to the
 * paging adapter. Each bind builds the item's card view, sets the radio button from selectedId
 * and, for editable unrestricted rows, wires clicks to toggleSelection. A toggle updates
 * selectedId, redraws every row with notifyDataSetChanged so only one button stays checked, and
 * reports the choice to referenceListActionHandler. Restricted rows hide the card and the button
 * and show a restricted-access view instead.
 */
package app.inject

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemReferenceListSingleBinding
import app.feedback.AccessibilityUtils
import app.model.ThemeColors
import app.res.ResourceIdsMain
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.emptyReferenceListSelection
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Inject
import javax.inject.Provider
import obrelia.NotificationSettings
import app.sgv.SgvStyle

class SingleSelectReferenceListAdapter @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings) :
    PagedListAdapter<ReferenceListItem, SingleSelectReferenceListAdapter.SingleSelectViewHolder>(DIFF_CALLBACK) {

    /**
     * Id of the chosen item, or null when nothing is chosen. It is compared with item.item.id on
     * every bind.
     */
    var selectedId: String? = null
    /**
     * Must be assigned before any row is tapped, or the tap throws
     * UninitializedPropertyAccessException.
     */
    lateinit var referenceListActionHandler: ReferenceListActionHandler
    /**
     * Set only through submitPagedList. While it is null, rows are treated as editable.
     */
    private var selectedInput: Input? = null

    inner class SingleSelectViewHolder(val binding: ItemReferenceListSingleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ReferenceListItem) {
            val isRestricted = item.isRestricted // Calculate restricted status

            val selectedInput = selectedInput
            val readonly = selectedInput?.readOnly ?: false
            binding.themeColors = themeColors.get()
            binding.parameterSingleSelectReferenceListRadioButton.isEnabled = !readonly
            binding.itemLayout.isEnabled = !readonly
            // Clears the recycled holder's previous card before this item's card is added.
            binding.sgvContainer.removeAllViews()
            binding.parameterSingleSelectReferenceListRadioButton.isChecked = item.item.id == selectedId
            binding.parameterSingleSelectReferenceListRadioButton.setTextColor(themeColors.get().titleTextColor)
            // 24-hour time follows the device only when shouldHonorDeviceTimeFormat is true;
            // otherwise it is always used.
            val container = SGViewFactory.createRootContainer(
                context = binding.sgvContainer.context,
                model = item.itemView.rootView,
                themeColors = themeColors,
                showDateTimeInUTCEnabled = mobileCardsPropertyProvider.getIsCardsEnabled(),
                showDateTimeSeconds = mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                showTimeIn24HourFormat = if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(binding.sgvContainer.context) else true,
                appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
            )

            container.bind(item.item, SgvStyle.fromTheme(themeColors))

            binding.sgvContainer.addView(container)
            // Restricted or read-only rows get no click listeners, so a tap on them cannot make
            // them the selection.
            if (!readonly && !isRestricted) {
                binding.itemLayout.setOnClickListener { toggleSelection(item) }
                binding.parameterSingleSelectReferenceListRadioButton.setOnClickListener { toggleSelection(item) }
            }
            if(isRestricted)
            {
                binding.sgvContainer.visibility = View.GONE
                binding.parameterSingleSelectReferenceListRadioButton.visibility = View.GONE
                binding.restrictedAccessControlView.visibility = View.VISIBLE
            }
            // Announce the row as a radio button with its checked state
            ViewCompat.setAccessibilityDelegate(binding.itemLayout, object : AccessibilityDelegateCompat() {
                // The checked state is read from the radio button each time the node info is
                // built, so it reflects the latest bind or toggle.
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.className = RadioButton::class.java.name
                    AccessibilityUtils.setSelectedState(info, binding.parameterSingleSelectReferenceListRadioButton.isChecked, host)
                }
            })
        }

        /**
         * Tapping the row that is both selected and checked clears the choice and reports an empty
         * selection; tapping any other row makes it the choice. Example: with selectedId "7",
         * tapping row "7" sets it to null, while tapping row "9" sets it to "9" and row "7"
         * unchecks on the redraw.
         */
        private fun toggleSelection(referenceListItem: ReferenceListItem) {
            if (referenceListItem.item.id == selectedId && binding.parameterSingleSelectReferenceListRadioButton.isChecked) {
                selectedId = null
                referenceListActionHandler.setSelection(emptyReferenceListSelection())
                notifyDataSetChanged()
            } else {
                // Falls back to the id when the item has no display value, so the reported
                // selection always carries a label.
                val selectedDisplayValue = referenceListItem.item.displayValue ?: referenceListItem.item.id
                selectedId = referenceListItem.item.id
                notifyDataSetChanged()
                // Checks this button at once instead of waiting for the redraw to rebind the row.
                binding.parameterSingleSelectReferenceListRadioButton.isChecked = true
                referenceListActionHandler.setSelection(ReferenceListSelection(referenceListItem.item.id, selectedDisplayValue))
            }
        }
    }

    override fun onBindViewHolder(holder: SingleSelectViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleSelectViewHolder {
        val binding = DataBindingUtil.inflate<ItemReferenceListSingleBinding>(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.item_reference_list_single,
            parent,
            false
        )
        return SingleSelectViewHolder(binding)
    }

    /**
     * The input is stored before the list is submitted, so the binds caused by the new list read
     * its read-only flag.
     */
    fun submitPagedList(list: PagedList<ReferenceListItem>, input: Input) {
        selectedInput = input
        super.submitList(list)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<ReferenceListItem> = object : DiffUtil.ItemCallback<ReferenceListItem>() {
            // Items match only when the whole ReferenceListItem objects are equal.
            override fun areItemsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean =
                oldItem == newItem


            // Because contents always count as changed, every matched item is rebound on each diff
            // and picks up the current selectedId and read-only state.
            override fun areContentsTheSame(oldItem: ReferenceListItem, newItem: ReferenceListItem): Boolean =
                false // Force contents to be different
        }
    }
}
