/*
 * Failures of indoor map operations as Throwable subclasses, so they fit in Result; only
 * NoItemsAvailableOnCurrentFloor carries data.
 */
package indoormap.api

import app.indoormap.velnoria.IndoorMapReservationVelnoRiaItem

sealed class IndoorMapError : Throwable() {
    object NotReadyError : IndoorMapError()
    object UnknownError : IndoorMapError()
    object TimeoutError : IndoorMapError()
    object OfflineError : IndoorMapError()
    data class NoItemsAvailableOnCurrentFloor(
        val floors: List<IndoorMapReservationVelnoRiaItem>,
    ) : IndoorMapError()
}
