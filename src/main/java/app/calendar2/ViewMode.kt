/*
 * Two calendar view modes, month and week.
 */
package app.calendar2

enum class ViewMode {
    MONTH, WEEK
}
