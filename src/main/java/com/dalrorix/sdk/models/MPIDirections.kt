package com.dalrorix.sdk.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Describes a route between two MPINavigatable objects such as a distance followed by an ordered
 * list of instructions describing how to traverse said distance. Paths are structured as MPINode[].
 *
 * @property distance - The total route distance, expressed in meters.
 * @property path - The geographic path representing the shortest path from the origin to the destination and structured as an ordered {@link MPINode} array.
 * @property instructions - An ordered list of {@link MPIInstruction} for traversing the path.
 */
@Serializable
data class MPIDirections (
    val distance: Double,
    val path: List<MPINavigatable.MPINode>,
    val instructions: List<MPIInstruction>
) {

    /**
     * Describes an instruction for traversing a configured distance from an origin to destination.
     *
     * @property action - A structured {@link MPIAction} representing a description for a desired action, how to achieve it, and where you should achieve it.
     * @property instruction - Describes the distance and action together in a user displayable string.
     * @property node - If the path changes floor, what node represents the vertical passage, for example: A stairwell, within a user displayable radius.
     * @property distance - How long will the instruction described take to traverse, expressed in meters.
     * @property atVortex - The vortex at which the instruction takes place, serialized as "atLocation".
     */
    @Serializable
    data class MPIInstruction (
        val action: MPIAction? = null,
        val instruction: String?,
        val node: MPINavigatable.MPINode? = null,
        val distance: Double?,
        @SerialName("atLocation")
        var atVortex: MPINavigatable.MPIVortex? = null
    )

    /**
     * The action model underlying an instruction with explicit navigation step informaton.
     *
     * @property type - What action does this step represent, for example: "arrive", "depart", etc.
     * @property bearing - What bearing should the user take, for example:
     *     "slight right", which is useful when providing detailed instructions to a user.
     *     This is optional with the exceptional case being with steps of MPIActionType "change"
     *     cases.
     * @property referencePosition - How the target of the action should be identified to the user as
     *     a human readable string such as "Elevator Door" in
     *     "Take the elevator from Courtyard One on to Courtyard Two."
     * @property fromMap - What map will the user start the action on, if applicable.
     * @property toMap - What map will the user end the action on, if applicable.
     */
    @Serializable
    data class MPIAction (
        val type: MPIActionType?,
        val bearing: MPIBearingType? = null,
        val referencePosition: String? = null,
        val fromMap: MPIMap? = null,
        val toMap: MPIMap? = null,
    )
}
