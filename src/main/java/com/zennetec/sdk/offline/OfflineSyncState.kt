/*
 * Offline sync states are Unset and Idle, two in-progress states that record whether the user
 * started the sync, and two failures that carry their throwable.
 */
package com.zennetec.sdk.offline

sealed interface OfflineSyncState {
    object Unset : OfflineSyncState
    object Idle : OfflineSyncState
    sealed interface SyncInProgress : OfflineSyncState {
        data class Processing(private val isSyncUserInitiated: Boolean) : SyncInProgress
        data class AwaitingCacheGeneration(val isSyncUserInitiated: Boolean) : SyncInProgress
    }
    sealed interface Failure : OfflineSyncState {
        data class IncrementalCacheFetchFailed(private val throwable: Throwable): Failure
        data class GeneralFailure(private val throwable: Throwable): Failure
    }
}
