/*
 * Names four item categories as plain constants with no data.
 */
package app.trace

enum class ItemCategory {
    Counts,
    Favorite,
    Document,
    Group
}
