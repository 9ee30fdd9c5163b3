package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.zennetec.sdk.offline.SyncStatus
import com.zennetec.sdk.rest.models.general.UrlModel
import java.util.Date

/**
 * An attachment added while offline and not uploaded yet: the stored file it refers to, where it
 * goes, when it was added, the label and file name shown in the outbox, and how its upload went.
 */
@Entity(
    tableName = "PendingOfflineAttachment",
    indices = [Index(value = ["offlineAttachmentEntityKey"])]
)
data class PendingAttachmentEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "offlineAttachmentEntityKey") val offlineAttachmentEntityKey: String,
    @ColumnInfo(name = "uploadUrlModel") val uploadUrlModel: UrlModel,
    @ColumnInfo(name = "date") val date: Date,
    @ColumnInfo(name = "label") val label: String,
    @ColumnInfo(name = "originalFilename") val originalFilename: String,
    @ColumnInfo(name = "syncStatus") var syncStatus: SyncStatus,
    @ColumnInfo(name = "syncMessage") var syncMessage: String? = null
) {
    /** A new pending upload of [attachmentEntity]; the database gives it its id. */
    constructor(
        attachmentEntity: AttachmentEntity,
        uploadUrlModel: UrlModel,
        date: Date,
        label: String,
        originalFilename: String,
        syncStatus: SyncStatus
    ) : this(0, attachmentEntity.key, uploadUrlModel, date, label, originalFilename, syncStatus)
}
