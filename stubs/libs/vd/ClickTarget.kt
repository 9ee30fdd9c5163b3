// Stand-in for the indoor map SDK's click targets (scrambled package vd), which no registry here
// serves: what a map click landed on, a campus or a building, named by its sys_id.
package vd

sealed class ClickTarget {
    data class Campus(val sysId: String) : ClickTarget()
    data class Building(val sysId: String) : ClickTarget()
}
