package app.veldavex

/** Client script execution state */
enum class ClientScriptState {
    /** Client script is ready */
    READY,

    /** Client scripts are being prepared */
    PREPARING,

    /** Preparing or executing client scripts failed */
    ERROR
}
