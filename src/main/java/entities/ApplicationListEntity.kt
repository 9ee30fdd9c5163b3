package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The list of applications saved for offline use, as the JSON array the instance sent.
 */
@Entity(tableName = "OfflineApplicationList")
data class ApplicationListEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "applicationListJson") val json: String,
    @ColumnInfo(name = "isPending") val local: Boolean
)
