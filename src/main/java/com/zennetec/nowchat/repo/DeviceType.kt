package com.zennetec.nowchat.repo

/**
 * Enum of all possible device types.
 *
 * The [stringValue] identifies the device type; it is null when the device type is not known.
 * @param isConversationResumable does this device support resumable conversations
 */
enum class DeviceType(val stringValue: String?, val isConversationResumable: Boolean = false) {
    /**
     * stringValue must be unique per constant, since fromString returns the first match.
     */
    ANDROID("android", true),
    WEB("mweb", true),
    IOS("ios", true),
    /**
     * Its null stringValue means fromString(null) also returns UNKNOWN.
     */
    UNKNOWN(null, false);

    companion object {
        /**
         * Returns the instance of device type that matches the given string value, or [UNKNOWN].
         */
        fun fromString(stringValue: String?): DeviceType {
            // Linear scan with exact, case-sensitive comparison; "Android" gives UNKNOWN.
            for (deviceType in values()) {
                if (deviceType.stringValue == stringValue) {
                    return deviceType
                }
            }

            return UNKNOWN
        }
    }
}
