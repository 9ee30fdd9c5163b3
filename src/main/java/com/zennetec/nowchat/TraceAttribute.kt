/*
 * Attribute names for tracing, where each attributeName matches its constant's name exactly.
 */
package com.zennetec.nowchat

public enum class TraceAttribute(val attributeName: String) {
    ConversationId("ConversationId"),
    ChatExperienceType("ChatExperienceType"),
    ControlType("ControlType"),
}
