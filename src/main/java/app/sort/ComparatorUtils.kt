/*
 * Open class that adds nothing to what it inherits from ComparatorsImpl.
 */
package app.sort

open class ComparatorUtils : ComparatorsImpl()
