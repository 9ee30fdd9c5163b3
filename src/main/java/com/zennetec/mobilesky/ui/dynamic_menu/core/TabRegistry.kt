/*
 * Declares lookup of a Tab by string tag, returning null when none matches.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core

interface TabRegistry {
    fun findTab(tag: String): Tab?
}
