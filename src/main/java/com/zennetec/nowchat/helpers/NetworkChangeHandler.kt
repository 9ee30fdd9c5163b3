package com.zennetec.nowchat.helpers

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.repo.SessionContextDao
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Keeps the session's network state current while the app is in the foreground. When the network
 * comes back after a loss, the chat reconnects to the AMB and syncs the messages it missed.
 */
class NetworkChangeHandler @Inject constructor(
    private val networkChangeNotifier: NetworkChangeNotifier,
    private val sessionContextDao: SessionContextDao,
    private val chatService: ChatService,
) {
    fun registerForNetworkChangeEvents() {
        networkChangeNotifier.register { connected -> onNetworkChanged(connected) }
    }

    fun unregisterFromNetworkChangeEvents() {
        networkChangeNotifier.unregister()
    }

    private fun onNetworkChanged(connected: Boolean) {
        val newState = if (connected) NetworkConnectionState.CONNECTED else NetworkConnectionState.NOT_CONNECTED
        val wasDisconnected = sessionContextDao.get().networkConnectionState == NetworkConnectionState.NOT_CONNECTED
        sessionContextDao.applyUpdate { networkConnectionState = newState }
        NowChatLog.d("NetworkChangeHandler: network $newState")

        // Only a return from a lost network reconnects; the first report does not.
        if (connected && wasDisconnected) {
            chatService.connectToAmb()
                .andThen(chatService.syncMessages())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { NowChatLog.d("NetworkChangeHandler: Reconnected after network change") },
                    { NowChatLog.e("NetworkChangeHandler: Unable to reconnect: ${it.message}") }
                )
        }
    }
}
