package com.zennetec.sdk.rest.models.general

/**
 * Interface to be implemented by models that have a user displayable name [displayName].
 */
interface UserDisplayName {
    /**
     * Name shown to the user for this model.
     */
    val displayName: String?
}
