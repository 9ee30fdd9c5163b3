package app.imageannotation

/**
 * * Enum opt for tools available on the UI.
 */
enum class DrawTool {

    /**
     * * PENCIL - Tool to perform Drawing.
     */
    PENCIL,

    /**
     * * TEXT - Tool to perform Text Action.
     */
    TEXT,

    /**
     * * ERASER - Tool to perform Erase.
     */
    ERASER,

    /**
     * * SHAPES - Tool to add different shape.
     */
    SHAPES

}
