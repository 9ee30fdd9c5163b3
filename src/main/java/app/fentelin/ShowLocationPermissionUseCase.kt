/*
 * Requests location permission for showing the location by emitting a single LocationPermission
 * effect that carries the provider's current permission list.
 */
package app.fentelin

import di2.FentelinContract.FentelinEffect
import kotlinx.coroutines.flow.FlowCollector
import app.indoormap.permission.LocationPermissionUse
import app.indoormap.permission.LocationPermissionsProvider

class ShowLocationPermissionUseCase(
    private val permissionProvider: LocationPermissionsProvider
) {

    suspend fun emitShowLocation(sideEffectEmitter: FlowCollector<FentelinEffect>) {
        sideEffectEmitter.emit(FentelinEffect.LocationPermission(LocationPermissionUse.ShowLocation, permissionProvider.permissions))
    }
}
