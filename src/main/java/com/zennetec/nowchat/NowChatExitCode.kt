package com.zennetec.nowchat

/**
 * Exit Codes for the NowChat Framework.
 */
public enum class NowChatExitCode(val code: Int) {
    /**
     * Returned for any code with no matching entry, including null, so it must keep a value no
     * other entry uses.
     */
    Unknown(0),

    /**
     * The user chose to close NowChat.
     */
    UserExit(1),

    /**
     * Failed to initialize the active user session.
     */
    SessionInitializationError(2),

    /**
     * The chat plugin is not installed.
     */
    ChatPluginNotInstalledError(3);

    internal companion object {
        /**
         * Built once from values(); if two entries shared a code, the later one would win the
         * lookup.
         */
        private val map = values().associateBy(NowChatExitCode::code)
        fun fromInt(type: Int?) = map[type] ?: Unknown
    }
}
