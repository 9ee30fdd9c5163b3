package app.direction

import com.dalrorix.sdk.models.MPIDirections

/**
 * Turns one route step into the direction the UI shows.
 */
class DirectionUiModelFactory {
    /**
     * A step without instruction text shows an empty instruction.
     */
    fun toUiModel(step: MPIDirections.MPIInstruction): DirectionUiModel =
        DirectionUiModel(step.instruction.orEmpty())
}
