/*
 * Carries a template resource id plus the distance and instruction that fill it.
 */
package app.sheet.contentdescription

data class TopSheetContentDescription(
    val topSheetContentDescriptionTemplate: Int,
    val distance: String,
    val instruction: String,
)
