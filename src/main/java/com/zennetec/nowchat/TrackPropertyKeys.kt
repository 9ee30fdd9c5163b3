/*
 * Each constant carries in keyString the spaced, title-case key text for a property attached to an
 * analytics event.
 */
package com.zennetec.nowchat

/**
 * Property keys for Analytics events
 */
public enum class TrackPropertyKeys(public val keyString: String) {
    CHAT_TYPE("Chat Type"),
    MESSAGE_ID("Message Id"),
    FEEDBACK_STATE("Feedback State"),
    CARD_INDEX("Card Index"),
    CHAT_SECTION("Chat Section"),
    SEARCH_TYPE("Search Type"),
    SEARCH_QUERY("Search Query"),
    ACTION_NAME("Action Name"),
    ACTION_TITLE("Action Title"),

}
