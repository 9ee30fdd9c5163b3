/*
 * Root of the comparator class hierarchy, with no members of its own.
 */
package app.sort

open class ComparatorsBase
