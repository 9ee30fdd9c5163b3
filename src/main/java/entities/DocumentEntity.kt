package entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * One offline document: its JSON under the document's cache key. A row with [local] set holds the
 * copy a sync is still preparing (pending); it takes the place of the other one when the sync is
 * committed, which is why the key is the id together with the flag.
 */
@Entity(tableName = "OfflineDocument", primaryKeys = ["id", "isPending"])
data class DocumentEntity(
    @ColumnInfo(name = "id") val documentId: String,
    @ColumnInfo(name = "documentJson") var data: String,
    @ColumnInfo(name = "isPending") val local: Boolean
)
