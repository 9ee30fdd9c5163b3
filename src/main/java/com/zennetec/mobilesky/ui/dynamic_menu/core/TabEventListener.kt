package com.zennetec.mobilesky.ui.dynamic_menu.core

/**
 * Event listener interface for tab interactions.
 */
interface TabEventListener {
    /**
     * Which action each callback maps to is set by the implementer.
     */
    fun onPrimaryAction()
    fun onSecondaryAction()
}
