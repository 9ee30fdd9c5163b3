package metadata

/**
 * Describes the different types of buttons that can be present
 */
enum class ButtonActionType(private val value: String) {
    LOCATION("LOCATION"),
    EMAIL("EMAIL"),
    PHONE("PHONE"),
    URL("URL"),
    ATTACHMENT("ATTACHMENT"),
    CHAT_LAUNCHER("CHAT_LAUNCHER"),
    REDIRECTION("REDIRECTION"),
    WRITE_BACK("WRITE_BACK"),
    MAP("MAP"),
    SPANNABLE_RATING("SPANNABLE_RATING"),
    SELECT_ONE_RATING("SELECT_ONE_RATING");

    fun getValue() = value
}
