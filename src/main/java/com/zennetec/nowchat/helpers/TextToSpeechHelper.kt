package com.zennetec.nowchat.helpers

import android.content.Context
import com.zennetec.nowchat.NowChatScope
import javax.inject.Inject

/**
 * Reads chat messages aloud; one per chat component, bound to the context it was built with.
 */
@NowChatScope
class TextToSpeechHelper @Inject constructor(private val context: Context)
