/*
 * Header variants, each fixed to an integer code from 1 to 4.
 */
package app.chart2

enum class HeaderType(val value: Int) {
    NUMERIC_HEADER(1),
    LONG_HEADER_WITH_SUBTITLE(2),
    DURATION_HEADER(3),
    PA(4);
}
