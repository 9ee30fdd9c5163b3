package com.zennetec.mobilesky.utils

/**
 * The login type for the current user, with the string reported to analytics
 */
enum class LoginType(val analyticsLoginTypeString: String) {
    INTUNE("Intune"),
    BLACKBERRY("Blackberry"),
    NONE("");

    companion object {
        /**
         * Always NONE, since "none" uppercased matches that entry; its analytics string is empty.
         */
        private val current = LoginType.valueOf("none".uppercase())

        @JvmStatic
        fun getCurrentLoginType(): LoginType = current
    }
}
