package com.zennetec.storage

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import timber.log.Timber

/**
 * Loads the sqlcipher native library, falling back to relinker when
 * [System.loadLibrary] fails.
 */
class SqlCipherLoader @javax.inject.Inject constructor(
    private val context: Context
): Resettable {
    override fun reset() {
        try {
            Timber.d("Loading sqlcipher")
            // Throws UnsatisfiedLinkError when the library cannot be found in the default path.
            System.loadLibrary("sqlcipher")
        } catch (err: UnsatisfiedLinkError) {
            Timber.d("Loading sqlcipher with relinker")
            // Fallback loader for the same library; its own failure is not caught here.
            ReLinker.loadLibrary(context, "sqlcipher")
        }
    }




}
