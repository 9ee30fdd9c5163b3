/*
 * Shows carousel items in a RecyclerView through ListAdapter, which diffs each submitted list off
 * the main thread and dispatches only the rows that changed. Each row inflates its own binding.
 * All binding work is handed to the shared BaseViewHolderBinder, together with the lifecycle owner
 * and click callback given to the adapter.
 */
package indoormap.pointofinterest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import carousel.BaseViewHolderBinder
import carousel.CarouselItem
import databinding.PointOfInterestItemBinding

class PointOfInterestAdapter(
    private val viewHolderBinder: BaseViewHolderBinder,
    private val lifecycleOwner: LifecycleOwner,
    private val onClickListener: (CarouselItem) -> Unit,
) : ListAdapter<CarouselItem, PointOfInterestAdapter.PointOfInterestViewHolder>(
    DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointOfInterestViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself; passing parent
        // still applies its layout params.
        val binding = PointOfInterestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PointOfInterestViewHolder(binding, lifecycleOwner)
    }

    override fun onBindViewHolder(holder: PointOfInterestViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class PointOfInterestViewHolder(
        private val binding: PointOfInterestItemBinding,
        private val lifecycleOwner: LifecycleOwner,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * As an inner class, the holder reads the adapter's viewHolderBinder and onClickListener,
         * so every row shares the same binder and callback.
         */
        fun bind(item: CarouselItem) {
            viewHolderBinder.bind(
                binding = binding,
                item = item,
                lifecycleOwner = lifecycleOwner,
                onClickListener = onClickListener
            )
        }
    }

    companion object {
        /**
         * Both checks use full equality, so an item whose contents change counts as a different
         * item. DiffUtil then reports a removal and an insertion rather than an in-place change,
         * and areContentsTheSame only ever sees equal items.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CarouselItem>() {
            override fun areItemsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean =
                oldItem == newItem
            override fun areContentsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean =
                oldItem == newItem
        }

        const val SPAN_COUNT = 8
    }
}
