/*
 * Declares the suspending contract for binding a reservation map screen and for showing a
 * parameter fragment, with both methods taking an IndoorMapSelection as their first argument.
 */
package app.indoormap.reservation

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.databinding.BaseMapScreenBinding
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import custommap.CustomMapViewModel

interface ReservationScreenDelegate {
    /**
     * Every view model, the input and the lifecycle owner may be null, while the selection,
     * binding and frame layout are required.
     */
    suspend fun bindReservationScreen(
        indoorMapReservationWrapperViewModel: IndoorMapSelection,
        indoorMapReservationViewModel: IndoorMapReservationViewModel?,
        parameterCustomMapViewModel: CustomMapViewModel?,
        parameterViewModel: ParameterViewModel?,
        binding: BaseMapScreenBinding,
        frameLayout: FrameLayout,
        input: Input?,
        lifecycleOwner: LifecycleOwner?,
    )

    /**
     * The Unit? return type lets an implementation return null instead of Unit.
     */
    suspend fun showParameterFragment(
        indoorMapReservationWrapperViewModel: IndoorMapSelection,
        parameterViewModel: ParameterViewModel?,
        fragmentManager: FragmentManager,
    ): Unit?
}
