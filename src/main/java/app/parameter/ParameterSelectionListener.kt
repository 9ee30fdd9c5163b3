/*
 * Callbacks for point-of-interest and floor selections made for a parameter input, each returning
 * a Result so callers can tell success from failure.
 */
package app.parameter

import carousel.CarouselItem
import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

//@formatter:off
interface ParameterSelectionListener {

    fun onPointOfInterestsSelected(
        input: Input,
        pointOfInterestItems: List<CarouselItem>
    ): Result<Unit>

    fun onFloorSelected(
        floorInput: Input,
        floorItem: IndoorMapReservationVelnoRiaItem
    ): Result<Unit>
}
