// Stand-in for the indoor map SDK's raw click info (scrambled package zd), which no registry here
// serves: a click that hit nothing, or one that hit a campus or building.
package zd

import vd.ClickTarget

sealed class MapClickInfo {
    object Empty : MapClickInfo()
    data class Hit(val target: ClickTarget) : MapClickInfo()
}
