package com.zennetec.storage

import android.content.Context

/**
 * Loads the sqlcipher native library, falling back to relinker when
 * [System.loadLibrary] fails.
 */
class SqlCipherLoader @javax.inject.Inject constructor(
    private val context: Context
): Resettable {
    override fun reset() {
        try {
            c60.a_2.a("Loading sqlcipher")
            // Throws UnsatisfiedLinkError when the library cannot be found in the default path.
            System.loadLibrary("sqlcipher")
        } catch (err: UnsatisfiedLinkError) {
            c60.a_2.l("Loading sqlcipher with relinker")
            // Fallback loader for the same library; its own failure is not caught here.
            e3.b.a(context, "sqlcipher")
        }
    }




}
