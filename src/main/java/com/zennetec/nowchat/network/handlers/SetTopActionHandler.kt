/*
 * Reads the button options from a set-top-actions message and stores the "brb" and "cancelTopic"
 * buttons as the session's top buttons.
 */
package com.zennetec.nowchat.network.handlers

import com.zennetec.amb.Message
import com.zennetec.nowchat.network.MessageType
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.utilities.toJson
import com.squareup.moshi.Moshi
import javax.inject.Inject
import java.io.IOException

class SetTopActionHandler @Inject constructor(
    private val sessionContextDao: SessionContextDao,
    val moshi: Moshi,
) : IncomingMessageHandler {

    override fun canHandle(type: MessageType): Boolean {
        return type == MessageType.SET_TOP_ACTIONS_MESSAGE
    }

    @Throws(IOException::class)
    override fun handleMessage(message: Message, type: MessageType) {
        // The nested uiMetadata map is turned back into JSON so the Moshi adapter can parse it. A
        // missing level anywhere in the path returns without changing the session.
        val data = (((message.data?.get("data") as? Map<*, *>)?.get("richControl") as? Map<*, *>)?.get("uiMetadata") as? Map<String, Any?>)?.toJson() ?: return
        val adapter = moshi.adapter(UiMetadata::class.java)
        // Only the first input control's options are examined.
        val options = adapter.fromJson(data)?.inputControls?.get(0)?.uiMetadata?.options
        val brbButtonConfig = options?.firstOrNull { it.value == "brb" }
        val endTopicButtonConfig = options?.firstOrNull { it.value == "cancelTopic" }
        sessionContextDao.applyUpdate {
            // Both buttons are replaced together, so a message lacking one of them sets that
            // button to null.
            topButtons = TopButtons(brbButtonConfig, endTopicButtonConfig)
        }
    }

    companion object {
        private const val TAG = "SystemErrorHandler"
    }
}
