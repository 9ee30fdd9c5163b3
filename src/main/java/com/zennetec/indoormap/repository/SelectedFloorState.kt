/*
 * Mutable holder for one building's chosen floor; MapStateStore keeps one per building sysId and
 * updates it in place.
 */
package com.zennetec.indoormap.repository

import mapdata.MapArea

class SelectedFloorState(
    private var selectedFloor: MapArea.Floor? = null,
) {
    fun getSelectedFloor() = selectedFloor

    fun setSelectedFloor(selectedFloor: MapArea.Floor?) {
        this.selectedFloor = selectedFloor
    }
}
