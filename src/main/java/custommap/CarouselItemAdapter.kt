/*
 * Shows carousel items as checkable rows in a RecyclerView, built the same way as the card adapter
 * but with its own layout binding. Each bind builds a fresh root view container from the item's
 * rootView model and binds the template item with a style made from the theme. It then places the
 * container in the row, replacing whatever an earlier item left there. Tapping the row logs its
 * bound position and clicks the checkbox, whose listener reports the item to the
 * CarouselItemListener given to setListener.
 */
package custommap

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CarouselItemBinding
import app.model.ThemeColors
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import obrelia.NotificationSettings
import util.CollectionUtils

internal class CarouselItemAdapter @Inject constructor(
    private val themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings
) : ListAdapter<CustomMapCarouselItem, CarouselItemAdapter.CarouselViewHolder>(itemDiffCallback) {

    /**
     * Looked up at click time, so it may be set after rows are bound; while it is null, a tap
     * toggles the checkbox and does nothing else.
     */
    private var listener: CarouselItemListener? = null

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        // The position is passed only so that the row's tap handler can log it.
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val binding = CarouselItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CarouselViewHolder(binding)
    }

    override fun getItemCount() = currentList.size

    fun setListener(listener: CarouselItemListener) {
        this.listener = listener
    }

    // Clears the current list first, then submits a copy of the new one.
    override fun submitList(list: MutableList<CustomMapCarouselItem>?) {
        super.submitList(CollectionUtils.emptyList())
        // With null the adapter is cleared; otherwise the list is copied, so later edits to the
        // caller's list do not change what the adapter holds.
        super.submitList(list?.let { ArrayList(it) })
    }

    inner class CarouselViewHolder(private val binding: CarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CustomMapCarouselItem, position: Int) {
            binding.setThemeColors(themeColors.get())
            val carouselItemSGV = binding.root.context?.let {
                // Flags are read from NotificationSettings on each bind; showTimeIn24HourFormat is
                // the device's setting only when shouldHonorDeviceTimeFormat is true, and true
                // otherwise.
                SGViewFactory.createRootContainer(
                    context = it,
                    model = item.itemView?.rootView,
                    themeColors = themeColors,
                    showDateTimeInUTCEnabled = mobileCardsPropertyProvider.getIsCardsEnabled(),
                    showDateTimeSeconds = mobileCardsPropertyProvider.getIsNotificationsEnabled(),
                    showTimeIn24HourFormat = if (mobileCardsPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(it) else true,
                    layoutParamType = SGViewFactory.LayoutParamType.MATCH_BOTH,
                    appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider
                )
            }
            // When no context was available the container is null and this bind step is skipped.
            carouselItemSGV?.bind(item.customMapTemplateItem, app.sgv.SgvStyle.fromTheme(themeColors))
            // Removes the view left by the earlier item this recycled holder showed.
            binding.container.removeAllViews()
            binding.container.addView(carouselItemSGV)
            binding.checkBox.setChecked(item.isSelected)
            // The accessibility label is the template item's coordinateId, and it is null when
            // customMapTemplateItem is null.
            binding.checkBox.setContentDescription(item.customMapTemplateItem?.coordinateId)
            // performClick toggles the checkbox and fires its listener, so a row tap and a
            // checkbox tap both report the item.
            binding.itemLayout.setOnClickListener {
                // The logged position is the one captured at bind time; if rows move without a
                // rebind, it can differ from the holder's current position.
                Logger.log("Carousel Item Selected at $position")
                binding.checkBox.performClick()
            }
            binding.checkBox.setOnClickListener {
                listener?.onItemSelected(item)
            }
        }
    }

    companion object {
        /**
         * Equality decides both checks, so areContentsTheSame, reached only for items that
         * areItemsTheSame matched, returns true; changed items are dispatched as a removal plus an
         * insertion.
         */
        private val itemDiffCallback = object : DiffUtil.ItemCallback<CustomMapCarouselItem>() {
            override fun areItemsTheSame(
                oldItem: CustomMapCarouselItem,
                newItem: CustomMapCarouselItem
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: CustomMapCarouselItem,
                newItem: CustomMapCarouselItem
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
