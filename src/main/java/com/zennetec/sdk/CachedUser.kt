package com.zennetec.sdk

import com.zennetec.sdk.rest.models.general.UserDisplayName

/**
 * The session's in-memory user: the user item last resolved for it and the fallback item shown
 * while none is resolved. Both are null until set.
 */
class CachedUser {

    @Volatile
    var userItem: UserDisplayName? = null

    @Volatile
    var fallbackUserItem: UserDisplayName? = null
}
