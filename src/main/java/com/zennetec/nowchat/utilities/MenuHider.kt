/*
 * Hides the activity options menu and blanks the toolbar title while a fragment is attached, then
 * restores both on detach. Both calls share the activity-scoped ChatAndroidViewModel fetched in
 * onAttach, so onAttach must run before onDetach or the lateinit access throws.
 */
package com.zennetec.nowchat.utilities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import javax.inject.Inject

class MenuHider
@Inject
constructor(
    val viewModelFactory: ViewModelProvider.Factory
) {
    private lateinit var chatAndroidViewModel: ChatAndroidViewModel
    private var currentToolbarTitle : String? = null

    fun onAttach(context: Context, fragmentName : String = "") {
        val activity = (context as AppCompatActivity)
        chatAndroidViewModel = ViewModelProvider(activity, viewModelFactory)[ChatAndroidViewModel::class.java]
        // Only a fragment named ChatHistoryFragment keeps the menu enabled; the default empty name
        // disables it.
        chatAndroidViewModel.enableActivityMenu = fragmentName == CHAT_HISTORY_FRAGMENT
        // Saved so onDetach can put it back; a null title is not restored.
        currentToolbarTitle = chatAndroidViewModel.toolbarTitle.value
        chatAndroidViewModel.setToolbarTitle("")
        activity.invalidateOptionsMenu()
    }

    fun onDetach() {
        currentToolbarTitle?.let {
            chatAndroidViewModel.setToolbarTitle(it)
        }
        currentToolbarTitle = null
        chatAndroidViewModel.enableActivityMenu = true
    }

    companion object {
        private const val CHAT_HISTORY_FRAGMENT = "ChatHistoryFragment"
    }
}
