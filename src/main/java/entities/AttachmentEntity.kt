package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An attachment saved on the device: its key (the attachment's full url), the name of the local
 * file and its content type.
 */
@Entity(tableName = "OfflineAttachment")
data class AttachmentEntity(
    @PrimaryKey @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "localFilename") val localFilename: String,
    @ColumnInfo(name = "mimeType") val mimeType: String
)
