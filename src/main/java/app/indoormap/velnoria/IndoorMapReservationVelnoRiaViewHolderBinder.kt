package app.indoormap.velnoria

import android.view.View
import androidx.lifecycle.LiveData
import app.databinding.StatusCardBinding
import app.model.ThemeColors
import resources.ResourceIds

/**
 * A utility class for handling the binding of the reservation mode FLOOR SELECTION items.
 */
class IndoorMapReservationVelnoRiaViewHolderBinder {

    /**
     * Binds non-list data to the ViewHolder's views.
     *
     * @param binding the binding instance to bind the data to.
     * @param item the data to be bound.
     * @param themeColorsLiveData the store of theme color information.
     * @param onClickListener the function to invoke if the item is clicked.
     */
    fun bind(
        binding: StatusCardBinding,
        item: IndoorMapReservationVelnoRiaItem,
        themeColorsLiveData: LiveData<ThemeColors>,
        onClickListener: (IndoorMapReservationVelnoRiaItem) -> Unit,
    ) {
        // Theme colors go in as LiveData, so the layout follows later color changes without a
        // rebind.
        binding.setStatus(themeColorsLiveData)
        binding.titleText.setText(item.displayValue)

        val isSelected = item.isSelected
        val context = binding.getRoot().getContext()

        // GONE rather than INVISIBLE, so an unselected row does not keep room for the marker
        // image.
        if (isSelected) {
            binding.imageView.visibility = View.VISIBLE
        } else {
            binding.imageView.visibility = View.GONE
        }

        // Left empty when not selected, so the description template gets an empty status argument.
        var selectedStatus = ""
        if (isSelected) {
            selectedStatus = context.getString(ResourceIds.floor_selected_status)
        }

        // The status goes in as the first format argument and the floor name as the second,
        // matching the template order.
        val baseText = context.getString(
            ResourceIds.floor_selector_item_content_description,
            selectedStatus,
            item.displayValue,
        )
        binding.rootLayout.contentDescription = baseText

        // The already selected floor stays clickable as well.
        binding.rootLayout.setOnClickListener {
            onClickListener(item)
        }
    }
}
