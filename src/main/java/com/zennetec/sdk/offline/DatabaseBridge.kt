/*
 * Lets JavaScript use the local database: one method runs a query and returns its result as text,
 * and the other runs an array of statements and returns the helper's result as text.
 */
package com.zennetec.sdk.offline

import android.webkit.JavascriptInterface
import com.zennetec.sdk.scripts.JsBridge
import com.zennetec.storage.LocalGlideDbHelper
import javax.inject.Inject
import org.json.JSONException
import timber.log.Timber

/** Provides access to the local Glide database for javascript */
internal class DatabaseBridge @Inject constructor(private val localGlideDbHelper: LocalGlideDbHelper) : JsBridge {
    companion object

    @JavascriptInterface
    @Throws(JSONException::class)
    fun executeQuery(sql: String): String {
        Timber.d("in LocalGlideJSDataBridge::executeQuery with SQL = $sql")
        return localGlideDbHelper.query(sql).toString()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun executeStatement(sql: Array<String>): String {
        Timber.d("in LocalGlideJSDataBridge::executeStatement with SQL: ")
        sql.forEach {
            Timber.d(it)
        }
        return localGlideDbHelper.execute(sql).toString()
    }

    /**
     * The bridge is identified through JsBridge by this fixed name.
     */
    override val name: String
        get() = "databaseBridge"
}
