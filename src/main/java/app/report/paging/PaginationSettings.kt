/*
 * Supplies the page window size that paging positions are divided by.
 */
package app.report.paging

interface PaginationSettings {
    fun getPageWindowSize(): Int
}
