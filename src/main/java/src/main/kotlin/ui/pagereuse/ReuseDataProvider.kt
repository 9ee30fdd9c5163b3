/*
 * Supplies a PageViewHolderReuseData, the input type of ReuseEligibility.canReuse.
 */
package ui.pagereuse

interface ReuseDataProvider {
    fun getReuseData(): PageViewHolderReuseData
}
