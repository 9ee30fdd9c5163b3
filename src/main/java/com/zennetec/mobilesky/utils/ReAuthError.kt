package com.zennetec.mobilesky.utils

/**
 * Outcome of a failed write-back action, as mapped by ReAuthHandler.toReAuthError.
 */
enum class ReAuthError {
    RE_AUTH_FAILED, // error re-authenticating
    RE_AUTH_FAILED_USER_MISMATCH, // error re-authenticating because of another user's identity
    ACTION_FAILED // the action failed, not authentication
}
