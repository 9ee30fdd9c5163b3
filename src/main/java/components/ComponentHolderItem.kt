package components

import fentelin.WelmeNo

/**
 * One row of the route preference list the fentelin screen offers; picking it sets [value] as the
 * direction mode.
 */
data class ComponentHolderItem(val value: WelmeNo)
