package app.fentelin

import di2.FentelinContract.FentelinEffect
import h10.y_2
import app.indoormap.permission.LocationPermissionUse
import app.indoormap.permission.LocationPermissionsProvider

class ShowLocationPermissionUseCase(
    private val permissionProvider: LocationPermissionsProvider
) {

    /**
     * Emits a permission request tagged ShowLocation so the result can be routed back to showing
     * the location.
     */
    suspend fun emitShowLocation(sideEffectEmitter: y_2<FentelinEffect>) {
        sideEffectEmitter.emit(FentelinEffect.LocationPermissionRequest(LocationPermissionUse.ShowLocation, permissionProvider.permissions))
    }
}
