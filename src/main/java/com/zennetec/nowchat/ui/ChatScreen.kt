package com.zennetec.nowchat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import textview.renderTextView
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.TrackEvent
import com.zennetec.nowchat.TrackPropertyKeys
import com.zennetec.nowchat.ui.models.ConversationInfo
import com.zennetec.nowchat.ui.models.ConversationsList
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import kotlinx.coroutines.launch

@Composable
fun ChatScreen(
    chatAndroidViewModel: ChatAndroidViewModel,
    showClosedConversations: Boolean,
    currentConversationID: String?,
    onConversationClick: (ConversationInfo) -> Unit,
){
    val conversationsData by chatAndroidViewModel.conversationsData.collectAsState()
    val isLoading by chatAndroidViewModel.loadingState.collectAsState()

    when {
        // Loading takes priority over data, so any cached conversations stay hidden while a load
        // is in progress.
        isLoading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // colorInt may yield null; Color.Unspecified then lets the component fall back to
                // its default color.
                CircularProgressIndicator(color = colorInt { primary }?.let { Color(it) } ?: Color.Unspecified)
            }
        }
        // The empty message shows when there is no data yet, or when all three lists are empty. If
        // any list is null the whole expression is not true, so the sectioned layout is drawn
        // instead.
        conversationsData == null ||
            (conversationsData?.activeConversations?.conversationBasicInfoList?.isEmpty() == true
                && conversationsData?.notificationConversations?.conversationBasicInfoList?.isEmpty() == true
                && conversationsData?.closedConversations?.conversationBasicInfoList?.isEmpty() == true) -> {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                contentAlignment = Alignment.Center,
            ) {
                renderTextView(
                    text = stringResource(R.string.no_chats_yet),
                    textColor = colorInt { textTertiary },
                    textStyle = R.style.Subhead1
                )
            }
        }
        else -> {
            // A single lambda shared by every section, so a click in any section reaches the same
            // caller callback.
            val handleConversationClick: (ConversationInfo) -> Unit = { conversation ->
                onConversationClick(conversation)
            }
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
            ) {
                // Copied to a local val so the null check smart-casts inside the LazyColumn
                // builder lambda, where the delegated property cannot be smart-cast.
                val data = conversationsData
                if (data != null) {
                    item {
                        ChatSection(
                            section = data.activeConversations,
                            chatAndroidViewModel = chatAndroidViewModel,
                            currentConversationID = currentConversationID,
                            onConversationClick = handleConversationClick
                        )
                    }
                    item {
                        ChatSection(
                            section = data.notificationConversations,
                            chatAndroidViewModel = chatAndroidViewModel,
                            currentConversationID = currentConversationID,
                            onConversationClick = handleConversationClick
                        )
                    }
                    // Closed conversations are left out entirely when hidden, while Active and
                    // Updates are always drawn, even when empty, so each can show its own empty
                    // message.
                    if (showClosedConversations) {
                        item {
                            ChatSection(
                                section = data.closedConversations,
                                chatAndroidViewModel = chatAndroidViewModel,
                                currentConversationID = currentConversationID,
                                onConversationClick = handleConversationClick
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ChatSection(
    section: ConversationsList,
    chatAndroidViewModel: ChatAndroidViewModel,
    currentConversationID: String?,
    onConversationClick: (ConversationInfo) -> Unit,
) {
    // Starts false on each new composition of the section; once set by the Show More tap it stays
    // true for as long as this section remains in composition, so the full list keeps showing.
    var showAllConversations by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        color = colorInt { backgroundPrimary }?.let { Color(it) } ?: Color.Unspecified,
        elevation = 4.dp,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 12.dp),
        ) {
            val conversationSection: ConversationSection
            try {
                // A section whose title matches no ConversationSection value is logged and the
                // rest of the Column is skipped, so only the empty elevated Surface is drawn for
                // it; the when expressions below rely on conversationSection being set.
                conversationSection =
                    ConversationSection.values().firstOrNull { value ->
                        value.title == section.title
                    } ?: throw IllegalArgumentException(
                        "Unknown section title: ${section.title}",
                    )
            } catch (e: IllegalArgumentException) {
                NowChatLog.e("ChatSection: Error fetching conversation section title: ${e.localizedMessage}")
                return@Column
            }

            renderTextView(
                text = section.title,
                modifier = Modifier.padding(start = 4.dp, bottom = 8.dp),
                textColor = colorInt { textPrimary },
                textStyle = R.style.Title2,
            )

            renderTextView(
                text = section.subTitle,
                modifier = Modifier.padding(start = 4.dp, bottom = 16.dp),
                textColor = colorInt { textPrimary },
                textStyle = R.style.Caption1,
            )

            // Determine how many conversations to show
            val conversationCount =
                if (showAllConversations) {
                    // When expanded, every conversation the section holds is shown; otherwise the
                    // list is cut to the per-section limit from ChatConstants. take returns the
                    // whole list when the limit exceeds its size, and an empty list for a limit of
                    // zero.
                    section.conversationBasicInfoList
                } else {
                    when (conversationSection) {
                        ConversationSection.ACTIVE -> ChatConstants.activeConversationCount
                        ConversationSection.UPDATES ->
                            ChatConstants.notificationConversationCount
                        ConversationSection.CLOSED -> ChatConstants.closedConversationCount
                    }.let { count ->
                        section.conversationBasicInfoList.take(count)
                    }
                }

            // Show content based on whether conversations are empty
            if (conversationCount.isEmpty()) {
                // Show "no chatter" message when there are no conversations
                val message =
                    when (conversationSection) {
                        ConversationSection.ACTIVE -> R.string.no_chatter_at_the_moment
                        ConversationSection.UPDATES -> R.string.you_are_all_caught_up
                        ConversationSection.CLOSED -> R.string.no_chatter_from_the_past
                    }

                Box(modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp), contentAlignment = Alignment.Center) {
                    renderTextView(
                        text = stringResource(id = message),
                        textColor = colorInt { textTertiary },
                        textStyle = R.style.Subhead1,
                    )
                }
            } else {
                // Show conversation items when they exist
                for (conversationBasicInfo in conversationCount) {
                    // Only the Active section highlights the current conversation; a conversation
                    // with the same ID in another section is drawn plainly.
                    val isActive = conversationSection == ConversationSection.ACTIVE
                    Spacer(modifier = Modifier.height(4.dp))

                    if (isActive && currentConversationID == conversationBasicInfo.id) {
                        Box(
                            modifier = Modifier
                                .padding(
                                    horizontal = 0.dp,
                                    vertical = 8.dp,
                                )
                                .background(
                                    color = colorInt { brandBackground }?.let { Color(it) } ?: Color.Unspecified,
                                    shape = RoundedCornerShape(8.dp),
                                ),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            ConversationItem(conversationBasicInfo, onConversationClick)
                        }
                    } else {
                        ConversationItem(conversationBasicInfo, onConversationClick)
                    }

                    Divider(
                        color = colorInt { separatorTertiary }?.let { Color(it) } ?: Color.Unspecified,
                        thickness = 1.dp,
                        modifier = Modifier.padding(start = 5.dp, end = 5.dp, top = 4.dp),
                    )
                }

                // Show More button - only when there are conversations AND more to show
                if (section.enableShowMore) {
                    val showMoreText = stringResource(R.string.conversations_show_more)
                    renderTextView(
                        text = showMoreText,
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 12.dp)
                            .clickable {
                                // The flag flips before the fetch so the list expands right away
                                // with what the section already holds; the fetch then runs on the
                                // composition-scoped coroutine scope and is cancelled if the
                                // section leaves composition.
                                showAllConversations = true
                                scope.launch {
                                    when (conversationSection) {
                                        ConversationSection.ACTIVE -> {
                                            // Exactly one of the three show-more flags is true,
                                            // matching the tapped section; the tracked event
                                            // carries that section's name as its property.
                                            chatAndroidViewModel.fetchConversationHistoryList(
                                                enableShowMoreOfActiveConversation = true,
                                                enableShowMoreOfNotificationConversation = false,
                                                enableShowMoreOfClosedConversation = false,
                                            )
                                            chatAndroidViewModel.trackEvent(
                                                TrackEvent.VIRTUAL_AGENT_CHAT_HISTORY_SHOW_MORE_TAPPED,
                                                mapOf(TrackPropertyKeys.CHAT_SECTION to "Active"),)
                                        }
                                        ConversationSection.UPDATES -> {
                                            chatAndroidViewModel.fetchConversationHistoryList(
                                                enableShowMoreOfActiveConversation = false,
                                                enableShowMoreOfNotificationConversation = true,
                                                enableShowMoreOfClosedConversation = false,
                                            )
                                            chatAndroidViewModel.trackEvent(
                                                TrackEvent.VIRTUAL_AGENT_CHAT_HISTORY_SHOW_MORE_TAPPED,
                                                mapOf(TrackPropertyKeys.CHAT_SECTION to "Updates"),)
                                        }
                                        ConversationSection.CLOSED -> {
                                            chatAndroidViewModel.fetchConversationHistoryList(
                                                enableShowMoreOfActiveConversation = false,
                                                enableShowMoreOfNotificationConversation = false,
                                                enableShowMoreOfClosedConversation = true,
                                            )
                                            chatAndroidViewModel.trackEvent(
                                                TrackEvent.VIRTUAL_AGENT_CHAT_HISTORY_SHOW_MORE_TAPPED,
                                                mapOf(TrackPropertyKeys.CHAT_SECTION to "Closed"),)
                                        }
                                    }
                                }
                            },
                        textColor = colorInt { primary },
                        textStyle = R.style.Subhead1,
                    )
                }
            }
        }
    }
}

@Composable
fun ConversationItem(
    conversation: ConversationInfo,
    onConversationClick: (ConversationInfo) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            Modifier
                .padding(
                    horizontal = 4.dp,
                    vertical = 8.dp,
                ).clickable { onConversationClick(conversation) },
    ) {
        // Color indicator for unread messages
        Box(
            modifier =
                Modifier
                    .size(8.dp)
                    .background(if (conversation.hasUnreadMessages) colorInt { alertInfoTwo }?.let { Color(it) } ?: Color.Unspecified else Color.Transparent, RoundedCornerShape(50)),
        )

        Spacer(modifier = Modifier.width(4.dp))

        // A conversation without a label is shown under the generic new chat title.
        val conversationName = conversation.label ?: stringResource(id = R.string.new_chat)
        renderTextView(
            modifier = Modifier.weight(1.0f, fill = true),
            text = conversationName,
            textColor = colorInt { textPrimary },
            textStyle = if (conversation.hasUnreadMessages) R.style.Headline else R.style.Body,
        )

        // Live Agent tag
        if (conversation.liveAgentActive) {
            Spacer(modifier = Modifier.width(8.dp))

            Box(
                modifier =
                    Modifier
                        .background(
                            color = colorInt { alertInfoZero }?.let { Color(it) } ?: Color.Unspecified,
                            shape = RoundedCornerShape(4.dp),
                        ).padding(horizontal = 6.dp, vertical = 2.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                renderTextView(
                    text = stringResource(id = R.string.live_agent),
                    textColor = colorInt { textPrimary },
                    textStyle = R.style.Headline,
                )
            }
        }
    }
}
