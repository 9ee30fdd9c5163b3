package com.zennetec.sdk

import android.content.Context

/**
 * Opens the app's global search for a search configuration, prefilled with a text; the SDK
 * uses it when a chat asks to search.
 */
interface SearchLauncher {
    fun launchSearch(context: Context, searchConfigId: String, searchText: String)
}
