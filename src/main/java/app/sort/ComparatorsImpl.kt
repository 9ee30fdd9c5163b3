/*
 * Open intermediate class that extends ComparatorsBase and adds no members.
 */
package app.sort

open class ComparatorsImpl : ComparatorsBase()
