package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The user client (menus and settings of the signed-in user) saved for offline use. Only one row
 * per pending flag is kept; [json] may be missing.
 */
@Entity(tableName = "OfflineUserClient")
data class OfflineUserClientEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "userClientJson") var json: String?,
    @ColumnInfo(name = "isPending") val local: Boolean
)
