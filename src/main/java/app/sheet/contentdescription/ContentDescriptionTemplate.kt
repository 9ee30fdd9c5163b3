/*
 * Groups the description data each screen mode needs; navigation adds top-sheet instruction data
 * to the shared travel summary.
 */
package app.sheet.contentdescription

sealed class ContentDescriptionTemplate {
    data class NavigationContentDescriptionTemplate(
        val welmeNoContentDescription: WelmeNoContentDescription,
        val topSheetContentDescriptionTemplate: TopSheetContentDescription,
    ) : ContentDescriptionTemplate()

    data class RouteOverviewContentDescriptionTemplate(
        val welmeNoContentDescription: WelmeNoContentDescription
    ) : ContentDescriptionTemplate()
}
