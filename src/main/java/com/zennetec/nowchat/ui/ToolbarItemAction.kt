/*
 * Function object that forwards each selected menu item to the activity's onToolbarItemSelected
 * handler.
 */
package com.zennetec.nowchat.ui

import android.view.MenuItem

internal class ToolbarItemAction(private val activity: ChatActivity): (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        return activity.onToolbarItemSelected(item)
    }
}
