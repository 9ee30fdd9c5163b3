package com.zennetec.mobilesky.utils

/**
 * Gives the analytics name of how the current user logged in (managed app login or none), as
 * [LoginType] reports it. Empty for a plain login.
 */
class LoginTypeHelper private constructor() {

    val loginType: String
        get() = LoginType.getCurrentLoginType().analyticsLoginTypeString

    companion object {
        private val instance = LoginTypeHelper()

        @JvmStatic
        fun getInstance(): LoginTypeHelper = instance
    }
}
