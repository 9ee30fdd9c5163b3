package app.inject

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.R
import app.databinding.ItemReferenceListBinding
import app.feedback.AccessibilityUtils
import app.model.ThemeColors
import com.zennetec.mobilesky.repository.ReferenceListItem
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Inject
import javax.inject.Provider
import obrelia.NotificationSettings
import app.sgv.SgvStyle

/**
 * Paged multi-select list of reference records rendered via SGV views.
 */
class ReferenceListAdapter
    @Inject
    constructor(
        private val themeColors: Provider<ThemeColors>,
        private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
        private val mobileCardsPropertyProvider: NotificationSettings,
    ) : PagedListAdapter<ReferenceListItem, ReferenceListAdapter.ViewHolder>(diffCallback) {
        // Must be set before any row is tapped, since toggleSelection calls it.
        lateinit var referenceListActionHandler: ReferenceListActionHandler
        // Null until submitPagedList; null input is treated as editable.
        private var input: Input? = null

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
        ) {
            val item: ReferenceListItem? = getItem(position)
            // Paged placeholders are null and are left unbound.
            item?.let { holder.bind(it) }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ViewHolder {
            val binding: ViewDataBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.item_reference_list,
                    parent,
                    false,
                )
            return ViewHolder(binding as ItemReferenceListBinding)
        }

        fun submitPagedList(
            list: PagedList<ReferenceListItem>,
            input: Input,
        ) {
            // Stored before submitting so rows bound from this list read the new read-only flag.
            this.input = input
            super.submitList(list)
        }

        // Selection matches rows by id through ReferenceListSelection.value.
        var selectedChoices: List<ReferenceListSelection> = ArrayList()

        // Replaces the selection without rebinding rows; visible checkboxes keep their state until
        // rebound.
        fun updateSelectedChoices(selectedChoices: List<ReferenceListSelection>) {
            this.selectedChoices = selectedChoices
        }

        // Inner so bind can read the adapter's input, selection and providers.
        inner class ViewHolder(val binding: ItemReferenceListBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Removes the item's selection if present, otherwise adds it and keeps the list sorted
             * by display value.
             */
            private fun toggleSelection(adapter: ReferenceListAdapter, item: ReferenceListItem) {
                val selections = adapter.selectedChoices.toMutableList()
                // Selections match on value equal to the item id.
                if (selections.any { it.value == item.item.id }) {
                    val remove = selections.firstOrNull { it.value == item.item.id }
                    selections.remove(remove)
                    // The handler gets an immutable copy so later edits here do not affect it.
                    adapter.referenceListActionHandler.setSelections(selections.toList())
                    adapter.selectedChoices = selections
                } else {
                    selections.add(
                        ReferenceListSelection(item.item.id, item.item.displayValue),
                    )
                    // Sorting by display value keeps a stable order for the handler.
                    selections.sortBy { it.displayValue }
                    adapter.referenceListActionHandler.setSelections(selections.toList())
                    adapter.selectedChoices = selections
                }
            }

            fun bind(item: ReferenceListItem) {
                // Recycled holders rebind everything, so every view state is reset here.
                binding.setThemeColors(themeColors.get())
                val isRestricted = item.isRestricted
                val isInputReadOnly = input?.readOnly ?: false

                // Disable check box and row when read only
                binding.parameterMultiSelectReferenceListCheckbox.isEnabled = !isInputReadOnly
                // Disabling the row blocks taps when the input is read-only.
                binding.itemRow.isEnabled = !isInputReadOnly

                // Clear existing views
                binding.sgvContainer.removeAllViews()

                // reset selection
                binding.parameterMultiSelectReferenceListCheckbox.isChecked =
                    selectedChoices.any { it.value == item.item.id }
                // Checkbox text uses the current theme title colour.
                binding.parameterMultiSelectReferenceListCheckbox.setTextColor(themeColors.get().titleTextColor)

                // Add the SGV views
                val container =
                    SGViewFactory.createRootContainer(
                        binding.sgvContainer.context,
                        item.itemView.rootView,
                        themeColors,
                        mobileCardsPropertyProvider.getIsCardsEnabled(),
                        mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                        if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) {
                            // Falls back to 24-hour format when device format is not honoured.
                            DateFormat.is24HourFormat(
                                binding.sgvContainer.context,
                            )
                        } else {
                                true
                            },
                        appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider,
                    )
                // Colour scheme comes from the same theme provider as the row.
                container.bind(item.item, SgvStyle.fromTheme(themeColors))
                binding.sgvContainer.addView(container)

                // Listeners are attached only for editable, unrestricted rows.
                if (!isInputReadOnly && !isRestricted) {
                    // Shared so row and checkbox taps update selection identically.
                    val selectAction = { toggleSelection(this@ReferenceListAdapter, item) }
                    binding.itemRow.setOnClickListener {
                        // The row tap flips the checkbox manually; the checkbox tap flips itself.
                        selectAction()
                        binding.parameterMultiSelectReferenceListCheckbox.isChecked =
                            !binding.parameterMultiSelectReferenceListCheckbox.isChecked
                    }

                    // Checkbox clicks already change its checked state, so only the selection is
                    // updated.
                    binding.parameterMultiSelectReferenceListCheckbox.setOnClickListener {
                        selectAction()
                    }
                }

                // Handle restricted records
                if (isRestricted) {
                    // Restricted rows hide content and checkbox and show the access notice
                    // instead.
                    binding.sgvContainer.visibility = View.GONE
                    binding.parameterMultiSelectReferenceListCheckbox.visibility = View.GONE
                    binding.restrictedAccessControlView.visibility = View.VISIBLE
                }

                // Handle accessibility
                ViewCompat.setAccessibilityDelegate(
                    binding.itemRow,
                    object : AccessibilityDelegateCompat() {
                        // Reports the row as a checkbox so screen readers announce its checked
                        // state.
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View,
                            info: AccessibilityNodeInfoCompat,
                        ) {
                            super.onInitializeAccessibilityNodeInfo(
                                host,
                                info,
                            )
                            info.className = CheckBox::class.java.name
                            // Read at announcement time so it matches the current checkbox.
                            val isChecked = binding.parameterMultiSelectReferenceListCheckbox.isChecked
                            AccessibilityUtils.updateCheckedState(
                                info,
                                isChecked,
                                host,
                            )
                        }
                    },
                )
            }
        }

        companion object {
            /**
             * Items count as the same row when display values match; contents compare the whole
             * item.
             */
            private val diffCallback: DiffUtil.ItemCallback<ReferenceListItem> =
                object : DiffUtil.ItemCallback<ReferenceListItem>() {
                    override fun areContentsTheSame(
                        oldItem: ReferenceListItem,
                        newItem: ReferenceListItem,
                    ): Boolean = oldItem.item == newItem.item

                    override fun areItemsTheSame(
                        oldItem: ReferenceListItem,
                        newItem: ReferenceListItem,
                    ): Boolean = oldItem.item.displayValue == newItem.item.displayValue
                }
        }
    }
