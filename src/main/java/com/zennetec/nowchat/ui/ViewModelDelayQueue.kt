package com.zennetec.nowchat.ui

import android.content.Context
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

/**
 * Paces the conversation's view models on screen: new server messages are released one at a time
 * with the configured delay between them, behind the typing indicator.
 */
class ViewModelDelayQueue @Inject constructor(
    private val chatRepo: ChatRepo,
    private val viewModelTransformer: ViewModelTransformer,
    private val sessionContextDao: SessionContextDao,
    private val nassEnabled: Provider<Boolean>,
    private val isLlm: Provider<Boolean>,
    private val typingIndicatorProvider: TypingIndicatorProvider,
    private val delayBetweenMessages: Pair<Long, TimeUnit>,
    private val context: Context,
)
