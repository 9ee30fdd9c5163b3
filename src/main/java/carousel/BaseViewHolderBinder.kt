package carousel

import androidx.lifecycle.LifecycleOwner
import databinding.PointOfInterestItemBinding

/**
 * Fills a point of interest row with its carousel item and wires its click to onClickListener.
 */
interface BaseViewHolderBinder {
    fun bind(
        binding: PointOfInterestItemBinding,
        item: CarouselItem,
        lifecycleOwner: LifecycleOwner,
        onClickListener: (CarouselItem) -> Unit,
    )
}
