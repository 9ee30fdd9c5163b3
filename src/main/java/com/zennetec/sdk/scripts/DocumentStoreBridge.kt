/*
 * Exposes the offline document store to page JavaScript as the documentStore interface. It reads
 * and writes documents by id through OfflineDao, and both calls pass false for the entity's flag.
 */
package com.zennetec.sdk.scripts

import android.webkit.JavascriptInterface
import com.zennetec.sdk.offline.db.OfflineDao
import entities.DocumentEntity
import java.io.IOException
import javax.inject.Inject

class DocumentStoreBridge @Inject constructor(
    private val offlineDao: OfflineDao
) : JsBridge {
    override val name: String
        get() = "documentStore"

    @Throws(IOException::class)
    @JavascriptInterface
    fun getDocument(id: String): String? {
        return offlineDao.getDocument(id, false)
    }

    @JavascriptInterface
    fun setDocument(id: String, document: String) {
        offlineDao.insertDocument(DocumentEntity(id, document, false))
    }

}
