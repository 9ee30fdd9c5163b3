package com.zennetec.nowchat.ui.viewmodeltransformers

/**
 * UI state of an [InlineViewModel]: either expanded, or collapsed with a sync status.
 */
sealed class ViewModelPresentationState {
    /**
     * Only the collapsed state carries a sync status. An expanded model has no PENDING, FAILED or
     * COMPLETE value.
     */
    class Collapsed(val syncStatus: SyncStatus) : ViewModelPresentationState() {
        enum class SyncStatus {
            PENDING,
            FAILED,
            COMPLETE,
        }
    }

    /**
     * Holds no data. Each instance is distinct, because this is a class and not an object.
     */
    class Expanded : ViewModelPresentationState()
}
