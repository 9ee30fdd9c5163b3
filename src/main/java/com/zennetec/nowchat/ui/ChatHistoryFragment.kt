/*
 * Shows the conversation history list as a Compose screen and sends the user back once a
 * conversation is chosen. On attach it obtains a ChatAndroidViewModel scoped to the injected
 * activity, so it shares state with other screens, and registers with menuHider, which is released
 * again on detach. The Compose content fetches the history when it first enters composition. A
 * click selects the conversation, sets its title on the same view model and pops the back stack.
 */
package com.zennetec.nowchat.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.utilities.MenuHider
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import safeargs.SafeArgsDaggerSupportFragment
import javax.inject.Inject

/**
 * This class defines the chat history fragment
 */
internal class ChatHistoryFragment : SafeArgsDaggerSupportFragment() {
  @Inject lateinit var fragmentActivity : FragmentActivity

  @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject lateinit var menuHider: MenuHider

  @Inject lateinit var themingManager: ThemingManager

  @Inject lateinit var nowChat: NowChat

  /**
   * Yields false when there is no start session information or its archivedChatEnabled flag is
   * null.
   */
  private fun isArchivedChatEnabled(): Boolean =
    nowChat.startSessionInformation?.archivedChatEnabled ?: false

  private lateinit var chatAndroidViewModel: ChatAndroidViewModel

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The view model store here is fragmentActivity rather than this fragment, so the selection
    // made on click is seen by the screen returned to after popBackStack.
    chatAndroidViewModel = ViewModelProvider(fragmentActivity, viewModelFactory).get(ChatAndroidViewModel::class.java)
    menuHider.onAttach(context, ChatHistoryFragment::class.java.simpleName)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      setContent {
        WithProviders(
          listOf(themeColorsProvider(themingManager.themeColorsComposableState()))
        ) {
          // Keyed on Unit, so the counts are reset and the history fetched only when this content
          // enters composition, not on each recomposition.
          LaunchedEffect(Unit) {
            ChatConstants.resetCounts()
            chatAndroidViewModel.fetchConversationHistoryList(false, false, false)
          }

          Box(
            modifier = Modifier
              .fillMaxSize()
              .background(color { backgroundPrimary })
          ) {
            ChatScreen(
              chatAndroidViewModel = chatAndroidViewModel,
              showClosedConversations = isArchivedChatEnabled(),
              currentConversationID = chatAndroidViewModel.sessionStateLiveData.value?.currentConversationId,
              onConversationClick = { conversation ->
                chatAndroidViewModel.selectConversation(conversationId = conversation.id)
                chatAndroidViewModel.setCurrentConversationTitle(title = conversation.label)
                activity?.supportFragmentManager?.popBackStack()
              },
            )
          }
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun newInstance(): ChatHistoryFragment {
      return ChatHistoryFragment()
    }
  }

  override fun onDetach() {
    super.onDetach()
    menuHider.onDetach()
  }
}
