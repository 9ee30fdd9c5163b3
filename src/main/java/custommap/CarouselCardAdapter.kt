/*
 * Shows carousel items as checkable cards in a RecyclerView. Each submitted list is copied into
 * the ListAdapter. Each bind builds a fresh root view container from the item's rootView model,
 * fills it with the item's template data and places it in the card's container. Date and time
 * display flags come from the injected NotificationSettings at bind time. Tapping the card or its
 * checkbox reports the item to the listener from setListener, which may be set or replaced after
 * rows are bound.
 */
package custommap

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckItemBinding
import app.model.ThemeColors
import app.res.ResourceIds2
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Inject
import javax.inject.Provider
import obrelia.NotificationSettings
import util.CollectionUtils

internal class CarouselCardAdapter @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings
) : ListAdapter<CustomMapCarouselItem, CarouselCardAdapter.CardViewHolder>(itemDiffCallback) {
    /**
     * Read when a click happens, not when a row is bound, so rows bound before setListener still
     * report to it; while it is null, a tap only toggles the checkbox.
     */
    private var listener: CarouselItemListener? = null

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = CheckItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CardViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    fun setListener(listener: CarouselItemListener) {
        this.listener = listener
    }

    // Clears the current list first, then submits a copy of the new one.
    override fun submitList(list: List<CustomMapCarouselItem>?) {
        super.submitList(CollectionUtils.emptyList())
        // A null list clears the adapter; otherwise the copy keeps later structural changes to the
        // caller's list from reaching the adapter's list.
        super.submitList(list?.let { ArrayList<CustomMapCarouselItem?>(it) })
    }

    internal inner class CardViewHolder(private val binding: CheckItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(item: CustomMapCarouselItem) {
            binding.setItem(themeColors.get())
            // A new container is built on every bind, including rebinds of a recycled holder.
            val itemSGV: RootSGViewContainer? = binding.getRoot().getContext()?.let {
                // showTimeIn24HourFormat follows the device only when shouldHonorDeviceTimeFormat
                // is true: a device set to 12-hour gives false, but with that setting off the
                // result is true whatever the device uses.
                SGViewFactory.createRootContainer(
                    context = it,
                    model = item.itemView?.rootView,
                    themeColors = themeColors,
                    showDateTimeInUTCEnabled = mobileCardsPropertyProvider.getIsCardsEnabled(),
                    showDateTimeSeconds = mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                    showTimeIn24HourFormat = if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(
                        it
                    ) else true,
                    layoutParamType = SGViewFactory.LayoutParamType.MATCH_BOTH,
                    appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
                )
            }
            if (itemSGV != null) {
                itemSGV.bind(item.customMapTemplateItem, app.sgv.SgvStyle.fromTheme(themeColors))
            }
            // Holders are recycled, so the container may still hold the view from an earlier item;
            // clearing it first keeps one view per card.
            binding.container.removeAllViews()
            binding.container.addView(itemSGV)
            // The checkbox state comes from isSelected on every bind, so a toggle made by a tap
            // lasts only until the row is bound again.
            binding.checkBox.setChecked(item.isSelected)
            binding.checkBox.setContentDescription(
                binding.getRoot().getContext().getString(
                    ResourceIds2.carousel_card_checkbox_description
                )
            )

            // performClick toggles the checkbox and runs its click listener, so a tap anywhere on
            // the container reports the item just as a tap on the checkbox does.
            binding.container.setOnClickListener {
                binding.checkBox.performClick()
            }

            binding.checkBox.setOnClickListener { listener?.onItemSelected(item) }

        }
    }

    companion object {
        /**
         * Both checks use equality. DiffUtil calls areContentsTheSame only for pairs that
         * areItemsTheSame matched, so it returns true for every pair it sees. An item whose data
         * changed is dispatched as a removal plus an insertion.
         */
        private val itemDiffCallback: DiffUtil.ItemCallback<CustomMapCarouselItem> =
            object : DiffUtil.ItemCallback<CustomMapCarouselItem>() {
                override fun areItemsTheSame(
                    oldItem: CustomMapCarouselItem,
                    newItem: CustomMapCarouselItem
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: CustomMapCarouselItem,
                    newItem: CustomMapCarouselItem
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
