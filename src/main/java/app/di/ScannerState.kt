package app.di

/**
 * Where a barcode detector's camera pipeline is: being set up, running, stopped or torn down.
 */
enum class ScannerState {
    INIT,
    SETUP_START,
    SETUP_WAITING_FOR_INIT,
    SETUP_COMPLETE,
    RUNNING,
    STOPPED,
    DESTROYED
}
