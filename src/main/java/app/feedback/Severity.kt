package app.feedback

/**
 * Enumeration representing different severity levels for snackbar messages.
 */
enum class Severity {
    /** Success severity - typically used for successful operations */
    SUCCESS,

    /** Error severity - typically used for error conditions */
    ERROR,

    /** Warning severity - typically used for warning conditions */
    WARNING,

    /** Info severity - typically used for informational messages */
    INFO
}
