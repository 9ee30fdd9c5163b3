/*
 * Looks up a button's metadata by id and matches its "Type" string exactly against
 * ButtonActionType values, giving null when nothing matches.
 */
package metadata

import javax.inject.Inject

internal class ButtonActionResolver @Inject constructor(
    private val metadataRepository: MetadataRepository
) {

    fun findButtonType(buttonId: String): ButtonActionType? {
        return metadataRepository.findElement(MetadataElementType.BUTTON.getValue(), buttonId)?.let {
            val typeName = it.asJsonObject["Type"].asString
            ButtonActionType.values().firstOrNull { t -> t.getValue() == typeName }
        }
    }
}
