package com.zennetec.cabrillo

/**
 * Outcome of ServicePortalReAuthManager checks, telling the caller whether to retry
 * authentication.
 */
enum class ReAuthResult {
    /**
     * Indicate there is an authentication loop happening, client should error out
     */
    AuthLoop,

    /**
     * Indicate authentication needs to be invalidated
     */
    AuthNeedsInvalidation,

    /**
     * Indicate there is no authentication operations that should happen
     */
    NoActionNeeded
}
