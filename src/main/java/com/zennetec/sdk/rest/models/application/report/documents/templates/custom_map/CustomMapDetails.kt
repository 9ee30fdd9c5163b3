package com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map

/**
 * The details of the custom map of an item, such as the floor it is on, kept as read: keys in
 * their original casing, each value of the type registered for its key in
 * [customMapDetailsTypes]. Keys are matched ignoring case.
 */
class CustomMapDetails(val backingMap: HashMap<String, Any>) {

    /** The sys id of the item's floor. */
    val floorId: String?
        get() = valueOf(FLOOR_ID) as? String

    /** The display name of the item's floor. */
    val floorName: String?
        get() = valueOf(FLOOR_NAME) as? String

    /** The value of the floor input (reference selection) the item belongs to. */
    val inputFloorId: String?
        get() = valueOf(INPUT_FLOOR_ID) as? String

    private fun valueOf(key: String): Any? =
        backingMap.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value

    override fun equals(other: Any?): Boolean = other is CustomMapDetails && backingMap == other.backingMap

    override fun hashCode(): Int = backingMap.hashCode()

    companion object {
        private const val FLOOR_ID = "floorid"
        private const val FLOOR_NAME = "floorname"
        private const val INPUT_FLOOR_ID = "inputfloorid"

        /** The type each key (in lower case) is read as; a key not listed is read as a String. */
        val customMapDetailsTypes: Map<String, Class<*>> = mapOf(
            FLOOR_ID to String::class.java,
            FLOOR_NAME to String::class.java,
            INPUT_FLOOR_ID to String::class.java,
        )
    }
}
