package indoormap.pointofinterest

import android.graphics.Color
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.core.EventHandler
import app.core.IndoorMapEvent
import app.model.ThemeColors
import carousel.BaseViewHolderBinder
import carousel.CarouselItem
import databinding.PointOfInterestItemBinding
import sgv.factory.SgvViewCreator

/**
 * Fills a reservation point of interest row (the carousel and the selected-points list) with the
 * server-generated view of its place, marks the selected one with the theme's active background,
 * and reports taps. A place whose view cannot be built leaves the row empty and is logged.
 */
class IndoorMapReservationSelectedPointOfInterestViewHolderBinder(
    private val sgvViewCreator: SgvViewCreator,
    private val indoorMapLogger: EventHandler,
    private val themeColorsLiveData: LiveData<ThemeColors>,
) : BaseViewHolderBinder {

    override fun bind(
        binding: PointOfInterestItemBinding,
        item: CarouselItem,
        lifecycleOwner: LifecycleOwner,
        onClickListener: (CarouselItem) -> Unit,
    ) {
        val container = binding.root
        // A recycled row still holds the previous place's view.
        container.removeAllViews()
        sgvViewCreator.create(container.context, item.placeSysId)
            .mapCatching { it as View }
            .onSuccess { container.addView(it) }
            .onFailure { indoorMapLogger.onEvent(IndoorMapEvent.MobileViewFailed(it)) }

        container.isSelected = item.isSelected
        themeColorsLiveData.observe(lifecycleOwner) { themeColors ->
            container.setBackgroundColor(
                if (item.isSelected) themeColors.activeBackgroundColor else Color.TRANSPARENT,
            )
        }
        container.setOnClickListener { onClickListener(item) }
    }
}
