package selection

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * The text selection menu of the SDK's edit fields. While mobile app management is enabled,
 * the entries that hand the selected text to another app (share, and the process-text entries
 * other apps add) are taken out; copy, cut and paste stay.
 */
class SelectionActionModeCallback(
    view: View,
    context: Context,
    private val mamEnabled: Boolean,
) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        removeOutboundItems(menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        removeOutboundItems(menu)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode) {
    }

    private fun removeOutboundItems(menu: Menu) {
        if (!mamEnabled) return
        menu.removeItem(android.R.id.shareText)
        // Entries added by other apps carry the intent that would start them.
        for (index in menu.size() - 1 downTo 0) {
            val item = menu.getItem(index)
            if (item.intent != null) menu.removeItem(item.itemId)
        }
    }
}
