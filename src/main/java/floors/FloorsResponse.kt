package floors

import com.zennetec.sdk.rest.responces.ParameterReferenceListResponse
import reservation.ReservationFloor

/**
 * The floors of a building as the floor reference list gave them: each item's record id and the
 * name shown for it, in the list's order.
 */
data class FloorsResponse(val floors: List<ReservationFloor>) {
    companion object {
        /** Reads the floors off the items of every group of the reference list's document. */
        fun from(response: ParameterReferenceListResponse): FloorsResponse =
            FloorsResponse(
                response.document?.content?.template?.groups
                    ?.flatMap { group -> group.items }
                    ?.map { item -> ReservationFloor(item.id, item.displayValue) }
                    ?: emptyList()
            )
    }
}
