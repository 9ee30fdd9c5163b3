/*
 * Holds a floor name and resolves it from a directions instruction by matching the instruction
 * node's map id against the given maps. Equality and hashing use the name alone, so two floors
 * with the same name are equal.
 */
package app.custommap

import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap

/**
 * Declares the floor of the custom map
 */
class CustomMapFloor(var name: String = "") {
    companion object {
        fun fromInstruction(mpiInstruction: MPIDirections.MPIInstruction?, maps: List<MPIMap>): CustomMapFloor {
            val mapsInPath = maps.filter { map ->
                map.id == mpiInstruction?.node?.map
            }

            // The first matching map in list order wins, and when no map matches, the floor falls
            // back to the default empty name.
            return mapsInPath.getOrNull(0)?.let {
                CustomMapFloor(it.name)
            } ?: CustomMapFloor()
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomMapFloor) return false

        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    /**
     * @return Returns a string that describes the current floor
     */
    override fun toString(): String {
        return "CustomMapFloor(name=$name)"
    }

}
