/*
 * Each constant pairs an analytics event with the text held in eventString, which is the name the
 * event is reported under.
 */
package com.zennetec.nowchat

/**
 * Event keys for chat flows for analytic purposes
 */
public enum class TrackEvent(public val eventString: String) {
    /**
     * Each eventString is the constant's name in title case, with spaces in place of underscores.
     */
    VIRTUAL_AGENT_CHAT_LAUNCHED("Virtual Agent Chat Launched"),
    CHAT_EXIT("Chat Exit"),
    CHAT_CONTACT_SUPPORT("Chat Contact Support"),
    CHAT_END_CONVERSATION("Chat End Conversation"),
    VIRTUAL_AGENT_FEEDBACK_ACTION("Virtual Agent Feedback Action"),
    VIRTUAL_AGENT_CHAT_HISTORY_TAPPED("Virtual Agent Chat History Tapped"),
    VIRTUAL_AGENT_CHAT_HISTORY_SHOW_MORE_TAPPED("Virtual Agent Chat History Show More Tapped"),
    VIRTUAL_AGENT_SEARCH_SOURCES_TAPPED("Virtual Agent Search Sources Tapped"),
    VIRTUAL_AGENT_SYNTHESIZED_RESPONSES_ACTION_CLICKED("Virtual Agent Synthesized Responses Action Clicked"),
    VIRTUAL_AGENT_CHAT_STARTED_INSIDE_VA("Virtual Agent Chat Started Inside VA"),
}
