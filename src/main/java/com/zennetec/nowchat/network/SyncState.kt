/*
 * Enumerates four sync states; their order of declaration fixes each one's ordinal.
 */
package com.zennetec.nowchat.network

enum class SyncState {

    NOT_COMPLETE,

    FETCHING,

    COMPLETED,

    ERROR,
}
