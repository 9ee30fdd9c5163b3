/*
 * Declares one method that turns a cache size number into display text.
 */
package app.inject3

interface CacheSizeFormatter {
    fun format(size: Long): String
}
