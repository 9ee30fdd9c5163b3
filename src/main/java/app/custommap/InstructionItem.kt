package app.custommap

import android.content.res.Resources
import com.dalrorix.sdk.models.MPIDirections
import com.dalrorix.sdk.models.MPIMap
import com.zennetec.mobilesky.R

/**
 * One step of a custom map route as the instruction list and card show it: the step's text, the
 * floor it leads to and its icon. [count] is how many instructions the item stands for (one).
 */
data class InstructionItem(
    val text: String,
    val destination: CustomMapFloor,
    val iconRes: Int,
    val count: Int = 1,
) {
    object Builder {
        /**
         * The destination is the floor of the path maps that holds the instruction's node.
         */
        fun create(resources: Resources, instruction: MPIDirections.MPIInstruction, maps: List<MPIMap>): InstructionItem =
            InstructionItem(
                text = instruction.instruction.orEmpty(),
                destination = CustomMapFloor.fromInstruction(instruction, maps),
                iconRes = R.drawable.custom_map_instruction_icon,
            )
    }

    companion object {
        fun from(resources: Resources, instruction: MPIDirections.MPIInstruction, maps: List<MPIMap>): InstructionItem =
            Builder.create(resources, instruction, maps)
    }
}
