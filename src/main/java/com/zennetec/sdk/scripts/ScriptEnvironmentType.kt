/*
 * Lists the script environments. Each has the name used for storage and lookup, and optionally a
 * bundled asset directory that is read when useLocal is true.
 */
package com.zennetec.sdk.scripts

internal enum class ScriptEnvironmentType(
    val jsEnvName: String,
    var useLocal: Boolean = false,
    val localScriptsDirectory: String? = null,
) {
    MOBILE_UI_RULES(
        jsEnvName = "mobile-ui-rules",
        useLocal = false,
        localScriptsDirectory = "js/mobileClientUIruleScripts",
    ),

    MOBILE_CLIENT_SCRIPTS(
        jsEnvName = "mobile-client-scripts",
        useLocal = false,
        localScriptsDirectory = "js/mobileVeldaVex",
    ),

    CLIENT_SCRIPTS(
        jsEnvName = "client-scripts",
        useLocal = false,
        localScriptsDirectory = "js/veldaVex",
    ),

    OFFLINE_V1_SCRIPTS(
        jsEnvName = "offline-v1",
    );

    companion object {
        fun findByJsEnvName(envName: String): ScriptEnvironmentType? {
            return ScriptEnvironmentType.entries.firstOrNull { it.jsEnvName == envName }
        }
    }
}
