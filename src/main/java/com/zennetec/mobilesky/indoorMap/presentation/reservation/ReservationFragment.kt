package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.BaseMapScreenBinding
import app.model.ThemeColors
import app.parameter.ParameterPresenterFactory
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import injectors.reservation.ReservationScreenFactory
import mapview.MapViewProvider

/**
 * The full-screen reservation map: it inflates the map screen and hands it, with the reservation
 * view model and a presenter over the parameter screen's view model, to the pseudo fragment
 * (IndoorMapReservationPseudoFragment) that runs the screen. The reservation input comes in the
 * arguments; its fields are set by ReservationMembersInjector.
 */
class ReservationFragment : Fragment() {

    lateinit var pseudoFragmentFactory: ReservationScreenFactory

    /** Builds the map view the reservation map is drawn in. */
    lateinit var presenter: MapViewProvider

    lateinit var writebackManagerFactory: ParameterPresenterFactory

    lateinit var themeColors: LiveData<ThemeColors>

    lateinit var viewModelFactory: ViewModelFactory

    private var binding: BaseMapScreenBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenBinding = BaseMapScreenBinding.inflate(inflater, container, false)
        screenBinding.lifecycleOwner = viewLifecycleOwner
        screenBinding.setTheme(themeColors)
        binding = screenBinding
        return screenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenBinding = binding ?: return
        val input = requireArguments().getParcelable<Input>(ARG_INPUT) ?: return
        val reservationViewModel = ViewModelProvider(this, viewModelFactory)[IndoorMapReservationViewModel::class.java]
        // The parameter screen that opened the map owns the values the reservation writes back.
        val parameterViewModel = ViewModelProvider(requireActivity(), viewModelFactory)[ParameterViewModel::class.java]
        pseudoFragmentFactory.create(
            screenBinding,
            reservationViewModel,
            writebackManagerFactory.createPresenter(parameterViewModel),
            input,
            viewLifecycleOwner,
        ).onMapProviderChanged(MapProviderType.ServiceNow)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The reservation input in the fragment's arguments (a Parcelable Input). */
        const val ARG_INPUT = "reservation_input"
    }
}
