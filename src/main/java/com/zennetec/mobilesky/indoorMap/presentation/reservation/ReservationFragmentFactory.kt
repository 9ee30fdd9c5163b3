package com.zennetec.mobilesky.indoorMap.presentation.reservation

import android.os.Bundle
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import reservation.ReservationData

/**
 * Makes the full-screen reservation map (the reservation conductor's modal path) for a reservation
 * input. The fragment reads the input from its arguments ([ReservationFragment.ARG_INPUT]) and
 * builds the rest itself (its view models, the pseudo fragment that loads the reservation data
 * again from the input), so only the input goes into the arguments.
 */
class ReservationFragmentFactory {
    fun create(
        template: IndoorMapTemplateModel.ReservationTemplateModel,
        input: Input?,
        reservationData: ReservationData,
    ): ReservationFragment = ReservationFragment().apply {
        arguments = Bundle().apply { putParcelable(ReservationFragment.ARG_INPUT, input) }
    }
}
