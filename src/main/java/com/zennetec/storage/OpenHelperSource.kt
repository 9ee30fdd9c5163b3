package com.zennetec.storage

/**
 * Makes the SQLCipher open helper for a database file of the given name and schema version.
 */
interface OpenHelperSource {
    fun openHelper(name: String, version: Int): SqlDatabase.DatabaseHelper
}
