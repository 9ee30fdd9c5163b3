package app.imageannotation

/**
 * * Enum opt the action performed on the UI.
 */
enum class TextAction {
    /**
     * * ADD - action is performed to add any text on the Image.
     */
    ADD,

    /**
     * * EDIT- action is called when user select any text available on the Image box.
     */
    EDIT,

    /**
     * * NONE - No action is performed.
     */
    NONE,
}
