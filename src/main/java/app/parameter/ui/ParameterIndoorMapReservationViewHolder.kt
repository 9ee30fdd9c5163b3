/*
 * Binds an input that is shown as an indoor-map reservation screen instead of a plain field.
 * bindInput first hides the parent section's label. Then, once the lifecycle owner is at least
 * created, a coroutine sends a Show event to the selection model and hands the models, binding,
 * map container, input and owner to ReservationScreenDelegate. The theme status is set on the
 * binding straight away and does not wait for that coroutine.
 */
package app.parameter.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import custommap.CustomMapViewModel
import app.databinding.BaseMapScreenBinding
import app.factory.InputValue
import app.indoormap.reservation.IndoorMapSelection
import app.indoormap.reservation.ReservationEvent
import app.indoormap.reservation.ReservationScreenDelegate
import app.model.ThemeColors
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParameterIndoorMapReservationViewHolder(
    val binding: BaseMapScreenBinding,
    val indoorMapReservationWrapperViewModel: IndoorMapSelection?,
    val indoorMapReservationViewModel: IndoorMapReservationViewModel?,
    val parameterCustomMapViewModel: CustomMapViewModel?,
    val parameterViewModel: ParameterViewModel?,
    val indoorMapReservationConductor: ReservationScreenDelegate,
    val lifecycleOwner: LifecycleOwner?,
    private val hideParentSectionLabel: () -> Unit,
) : InputViewHolder(binding) {
    override fun bindInput(
        inputValue: InputValue<Input>,
        isInputAloneInPage: Boolean,
        isInputFirstInPage: Boolean,
        themeColorsLiveData: LiveData<ThemeColors>,
    ) {
        val input = inputValue.inputElement

        hideParentSectionLabel()

        // With a null lifecycleOwner nothing is launched, so neither the Show event nor the screen
        // binding happens; only the label is hidden and the status is set.
        lifecycleOwner?.lifecycleScope?.launchWhenCreated {
            // Both calls below run on the IO dispatcher, not on the main thread.
            withContext(Dispatchers.IO) {
                indoorMapReservationWrapperViewModel?.onEvent(ReservationEvent.Show)
                // If any of the four models is null, return@withContext leaves the block and the
                // screen is not bound. The Show event above has still been sent if the selection
                // model exists.
                indoorMapReservationConductor.bindReservationScreen(
                    indoorMapReservationWrapperViewModel ?: return@withContext,
                    indoorMapReservationViewModel ?: return@withContext,
                    parameterCustomMapViewModel ?: return@withContext,
                    parameterViewModel ?: return@withContext,
                    binding,
                    binding.mapLayoutContainer,
                    input,
                    lifecycleOwner,
                )
            }
        }
        binding.status = themeColorsLiveData
    }
}
