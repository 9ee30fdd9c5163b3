// Stand-in for the indoor map SDK's click events (scrambled package cg), which no registry here
// serves: a click on nothing (Empty) or on a campus or building.
package cg

import vd.ClickTarget
import zd.MapClickInfo

sealed class MapClickEvent {
    object Empty : MapClickEvent()
    data class Campus(val target: ClickTarget.Campus) : MapClickEvent()
    data class Building(val target: ClickTarget.Building) : MapClickEvent()

    companion object {
        fun from(info: MapClickInfo): MapClickEvent = when (info) {
            MapClickInfo.Empty -> Empty
            is MapClickInfo.Hit -> when (val target = info.target) {
                is ClickTarget.Campus -> Campus(target)
                is ClickTarget.Building -> Building(target)
            }
        }
    }
}
