/*
 * Declares SharedInstanceHolder, a singleton object with no members.
 */
package ui.iconstyle

object SharedInstanceHolder
