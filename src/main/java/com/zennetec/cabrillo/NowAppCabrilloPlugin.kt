/*
 * Routes named web-side Cabrillo actions to native handlers and sends answers back through the
 * bridge. handleMessage serves refresh, re-auth and the three context-property queries at once,
 * because they need no message options. Every other action must carry an options JSON object. Its
 * string arguments pass through getStringProperty and extractRequiredStringProperties before the
 * matching NowAppCabrilloPluginCallback method runs. Validation failures are logged and reported
 * through handleNowAppError instead of thrown. Property queries take a value from the
 * context-properties provider and hand it to executeCallbackScript together with the original
 * message.
 */
package com.zennetec.cabrillo

import logging.Logger
import com.google.gson.JsonObject
import com.zennetec.cabrillo.reAuth.ReAuthUseCase
import javax.inject.Inject

/**
 * This plugin handles cabrillo messages and executes corresponding commands on the native layer.
 */
class NowAppCabrilloPlugin @Inject constructor(
        private val nowAppCabrilloPluginCallback: NowAppCabrilloPluginCallback,
        private val reAuthUseCase: ReAuthUseCase,
        private val nowAppCabrilloPluginContextPropertiesProvider: NowAppCabrilloPluginContextPropertiesProvider)
    : CabrilloPlugin() {
    /**
     * Action strings matched against the incoming action in handleMessage; GET_MOBILE_PROPERTIES
     * is sent on the wire as "getObreLia".
     */
    companion object {
        const val OPEN_SCREEN = "openScreen"
        const val OPEN_SCREEN_WITH_RECORD_CONTEXT = "openScreenWithRecordContext"
        const val OPEN_LAUNCHER_SCREEN = "openLauncherScreen"
        const val PERFORM_FUNCTION = "performFunction"
        const val REFRESH = "refresh"
        const val RE_AUTH = "reAuth"
        const val GET_THEME = "getTheme"
        const val GET_APP_CONTEXT = "getAppContext"
        const val GET_MOBILE_PROPERTIES = "getObreLia"
        const val PERFORM_SEARCH = "performSearch"
    }

    /**
     * Error kinds passed to NowAppCabrilloPluginCallback.handleNowAppError; handleMessage and the
     * argument checks below report NullMessageOptions and MissingRequiredArguments.
     */
    enum class NowAppError {
        NullMessageOptions,
        MissingRequiredArguments,
        UnsupportedScreen
    }

    /**
     * Native side of the plugin: each method receives arguments already checked to be non-empty
     * strings, except the parameters typed nullable, which may be absent.
     */
    interface NowAppCabrilloPluginCallback {
        fun handleOpenScreen(screenId: String)
        fun handleOpenScreenWithRecordContext(screenId: String?, table: String, recordId: String)
        fun handleOpenLauncherScreen(launcherScreenId: String)
        fun handlePerformFunction(actionId: String, table: String?, recordId: String?)
        fun handleRefresh()
        fun handleNowAppError(nowAppError: NowAppError)
        fun performSearch(searchTerm: String, globalSearchId: String)
    }

    /**
     * Supplies values that are passed unchanged to executeCallbackScript as the answer to the
     * matching get action.
     */
    interface NowAppCabrilloPluginContextPropertiesProvider {
        fun getAppContext(): Any
        fun getObreLia(): Any
        fun getTheme(): Any
    }

    /**
     * Returns an empty array, so this plugin lists no pre-login actions.
     */
    override fun getPreLoginActions(): Array<String> = arrayOf()
    override fun getActions() = arrayOf(OPEN_SCREEN, OPEN_SCREEN_WITH_RECORD_CONTEXT, OPEN_LAUNCHER_SCREEN, PERFORM_FUNCTION,
            REFRESH, RE_AUTH, GET_THEME, GET_APP_CONTEXT, GET_MOBILE_PROPERTIES, PERFORM_SEARCH)

    override fun getIdentifier() = "com.zennetec.cabrillo.nowapp"

    /**
     * The first when covers the actions that ignore options, so a message without options still
     * works for them. Every path returns true, including failed validation and unknown actions.
     */
    override fun handleMessage(action: String, message: CabrilloMessage, cabrilloBridge: CabrilloBridge): Boolean {
        when {
            action == REFRESH -> {
                handleRefresh()
                return true
            }
            action == RE_AUTH -> {
                handleReAuth()
                return true
            }
            action == GET_THEME -> {
                handleGetTheme(message, cabrilloBridge)
                return true
            }
            action == GET_APP_CONTEXT -> {
                handleGetAppContext(message, cabrilloBridge)
                return true
            }
            action == GET_MOBILE_PROPERTIES -> {
                handleGetObreLia(message, cabrilloBridge)
                return true
            }
        }

        // Reached only for options-based or unknown actions; with null options even an unknown
        // action reports NullMessageOptions instead of being logged as unsupported.
        val options = message.options
        if (options == null) {
            handleError("Required cabrillo message options are null for $action", NowAppError.NullMessageOptions)
            return true
        }
        when (action) {
            OPEN_SCREEN -> {
                handleOpenScreen(options)
            }
            OPEN_SCREEN_WITH_RECORD_CONTEXT -> {
                handleOpenScreenWithRecordContext(options)
            }
            OPEN_LAUNCHER_SCREEN -> {
                handleOpenLauncherScreen(options)
            }
            PERFORM_FUNCTION -> {
                handlePerformFunction(options)
            }
            PERFORM_SEARCH -> {
                handlePerformSearch(options)
            }
            else -> Logger.forest.d("Unsupported action $action")
        }
        return true
    }

    /**
     * The Boolean result is not used by handleMessage, which returns true after calling this.
     */
    private fun handleReAuth(): Boolean {
        reAuthUseCase.invoke()
        return false
    }

    private fun handleRefresh() {
        nowAppCabrilloPluginCallback.handleRefresh()
    }

    private fun handleError(logMessage: String, nowAppError: NowAppError) {
        Logger.forest.d(logMessage)
        nowAppCabrilloPluginCallback.handleNowAppError(nowAppError)
    }

    /**
     * Yields null when the key is absent, when the value is an empty string, or when asString
     * throws, as it does for a nested object or array; such errors are logged and swallowed. A
     * JSON number such as 5 comes back as "5".
     */
    private fun getStringProperty(name: String, jsonObject: JsonObject) =
            try {
                jsonObject.get(name)?.asString?.let {
                    if (it.isNotEmpty()) {
                        it
                    } else {
                        null
                    }
                }
            } catch (e: Exception) {
                Logger.forest.error(e, "Error fetching string property $name from $jsonObject")
                null
            }

    /**
     * The map lambda is inline, so return null exits this function at the first missing key. Only
     * that key is reported. For example, with keys "table" and "recordId" and no table, one error
     * is raised for "table" and recordId is never checked.
     */
    private fun extractRequiredStringProperties(options: JsonObject, vararg propKeys: String): Map<String, String>? {
        return propKeys
                .map {
                    val stringProperty = getStringProperty(it, options)
                    if (stringProperty == null) {
                        handleError("Missing required argument: $it", NowAppError.MissingRequiredArguments)
                        return null
                    }
                    it to stringProperty
                }.toMap()
    }

    private fun handleOpenScreen(options: JsonObject) {
        val requiredPropertyMap = extractRequiredStringProperties(options, "screenId") ?: return
        // The fallback to "" cannot fire, because a non-null map holds every requested key.
        nowAppCabrilloPluginCallback.handleOpenScreen(requiredPropertyMap["screenId"] ?: "")
    }

    private fun handleOpenScreenWithRecordContext(options: JsonObject) {
        val requiredPropertyMap = extractRequiredStringProperties(options, "table", "recordId") ?: return
        // screenId is optional here; a missing or empty value reaches the callback as null.
        nowAppCabrilloPluginCallback.handleOpenScreenWithRecordContext(
                getStringProperty("screenId", options),
                requiredPropertyMap["table"] ?: "",
                requiredPropertyMap["recordId"] ?: "")
    }

    private fun handleOpenLauncherScreen(options: JsonObject) {
        val requiredPropertyMap = extractRequiredStringProperties(options, "launcherScreenId") ?: return
        nowAppCabrilloPluginCallback.handleOpenLauncherScreen(requiredPropertyMap["launcherScreenId"] ?: "")
    }

    private fun handlePerformFunction(options: JsonObject) {
        val requiredPropertyMap = extractRequiredStringProperties(options, "functionId") ?: return
        val table = getStringProperty("table", options)
        val recordId = getStringProperty("recordId", options)
        // table and recordId must come as a pair or both be absent. For example, table "incident"
        // with no recordId is rejected, while neither of them gives a plain function call with
        // nulls.
        if ((table != null && recordId == null) || (recordId != null && table == null)) {
            handleError("Must supply both a table and recordId to perform a record context function.", NowAppError.MissingRequiredArguments)
            return
        }

        nowAppCabrilloPluginCallback.handlePerformFunction(
                requiredPropertyMap["functionId"] ?: "",
                table,
                recordId)
    }

    private fun handlePerformSearch(options: JsonObject) {
        val requiredPropertyMap = extractRequiredStringProperties(options, "searchTerm", "globalSearchId") ?: return
        nowAppCabrilloPluginCallback.performSearch(
                requiredPropertyMap["searchTerm"] ?: "",
                requiredPropertyMap["globalSearchId"] ?: "")
    }

    /**
     * The three get handlers ignore message options and answer through the bridge callback for the
     * same message.
     */
    private fun handleGetTheme(message: CabrilloMessage, cabrilloBridge: CabrilloBridge) {
        val theme = nowAppCabrilloPluginContextPropertiesProvider.getTheme()
        cabrilloBridge.executeCallbackScript(message, theme)
    }

    private fun handleGetAppContext(message: CabrilloMessage, cabrilloBridge: CabrilloBridge) {
        val appContext = nowAppCabrilloPluginContextPropertiesProvider.getAppContext()
        cabrilloBridge.executeCallbackScript(message, appContext)
    }

    private fun handleGetObreLia(message: CabrilloMessage, cabrilloBridge: CabrilloBridge) {
        val obreLia = nowAppCabrilloPluginContextPropertiesProvider.getObreLia()
        cabrilloBridge.executeCallbackScript(message, obreLia)
    }
}
