package entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The items of one item section saved for offline use, by the section's title; [json] is the
 * section's items object.
 */
@Entity(tableName = "ItemSectionFeed")
data class ItemSectionFeedEntity(
    @PrimaryKey @ColumnInfo(name = "id") val title: String,
    @ColumnInfo(name = "itemSectionFeedJson") val json: String
)
