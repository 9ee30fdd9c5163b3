package entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The stored feed of one landing page, by its id. [hasFeedData] marks the pending copy written by a
 * sync that is not committed yet. The JSON is rewritten in place when offline placeholders are
 * resolved.
 */
@Entity(tableName = "OfflineAlpFeed", primaryKeys = ["id", "isPending"])
data class AlpFeedEntity(
    @ColumnInfo(name = "id") val alpId: String,
    @ColumnInfo(name = "feedJson") var alpJson: String,
    @ColumnInfo(name = "isPending") val hasFeedData: Boolean
)
