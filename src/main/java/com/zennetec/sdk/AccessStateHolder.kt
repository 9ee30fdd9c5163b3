package com.zennetec.sdk

import access.AccessState

/**
 * The access state of one session (instance): Default until a token tells otherwise. A new state
 * is taken with [updateState] and becomes the session's current one once [save]d.
 */
class AccessStateHolder {

    @Volatile
    private var pendingState: AccessState = AccessState.Default

    @Volatile
    private var savedState: AccessState = AccessState.Default

    fun currentState(): AccessState = savedState

    fun updateState(accessState: AccessState) {
        pendingState = accessState
    }

    fun save() {
        savedState = pendingState
    }
}
