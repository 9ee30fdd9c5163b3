/*
 * Migrates the Notification table from schema version 2 to 3 by reading every old row into a
 * PushNotificationEntity, dropping the table, creating it with the new four-column layout and
 * inserting the entities back. Old flat columns for text, redirection, dates, read flag and four
 * layout sections are rebuilt into a PushNotification inside a PushNotificationWrapper, which is
 * then stored as one Gson JSON column. The cursor must be fully read and closed before the drop,
 * because the rows exist only in memory after that.
 */
package app.db.migrations

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.database.app.toEntity
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.notifications.PushNotification
import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper
import java.util.Calendar
import java.util.Date
import logging.Logger

class NotificationTableMigration(private val gson: Gson) : Migration(2, 3) {

    /**
     * Reads one layout section from three columns named by the prefix; for example "status_" reads
     * status_label, status_background_color and status_fontColor, each null when the column is
     * null.
     */
    private fun readDetails(cursor: Cursor, prefix: String) =
        PushNotification.Layout.Details(
            label = cursor.readString("${prefix}label"),
            style = PushNotification.Layout.Details.Style(
                backgroundColor = cursor.readString("${prefix}background_color"),
                fontColor = cursor.readString("${prefix}fontColor"),
            ),
        )

    private fun readLayout(cursor: Cursor): PushNotification.Layout {
        val status = readDetails(cursor, "status_")
        val id = readDetails(cursor, "id_")
        val desc = readDetails(cursor, "desc_")
        val additionalInfo = readDetails(cursor, "additionalInfo_")
        // Layout takes its four sections positionally in the order status, id, desc,
        // additionalInfo.
        return PushNotification.Layout(
            status,
            id,
            desc,
            additionalInfo,
        )
    }

    private fun readRedirection(cursor: Cursor): Redirection? {
        // A null redirection column gives a null Redirection without calling Gson.
        val redirectionJson = cursor.readString("redirection") ?: return null
        return gson.fromJson(redirectionJson, Redirection::class.java)
    }

    private fun Cursor.readString(columnName: String): String? {
        val index = getColumnIndex(columnName)
        return if (isNull(index)) null else getString(index)
    }

    /**
     * Null instanceId, instanceName and message become empty strings, while link and redirection
     * stay nullable.
     */
    private fun readNotification(cursor: Cursor): PushNotificationEntity {
        val instanceId = cursor.readString("instanceId").orEmpty()
        val instanceName = cursor.readString("instanceName").orEmpty()
        val message = cursor.readString("message").orEmpty()
        val redirection = readRedirection(cursor)
        val link = cursor.readString("link")
        val dateReceivedIndex = cursor.getColumnIndex("dateReceived")
        val dateReceived = if (cursor.isNull(dateReceivedIndex)) null else cursor.getLong(dateReceivedIndex)
        // A row with no dateReceived gets the migration time, so it sorts as just received.
        val dateReceivedMillis = dateReceived ?: Calendar.getInstance().timeInMillis
        val isUnreadIndex = cursor.getColumnIndex("isUnread")
        val isUnread = if (cursor.isNull(isUnreadIndex)) null else cursor.getInt(isUnreadIndex)
        // Only an isUnread value of 1 marks the row unread; 0 and null both give isRead = true.
        val isRead = isUnread != 1
        val layout = readLayout(cursor)
        // The same timestamp and read flag go into both the payload's updatedDate/isRead and the
        // wrapper's sentOn/isRead.
        return PushNotificationWrapper(
            PushNotificationWrapper.Payload(
                PushNotification(
                    updatedDate = dateReceivedMillis,
                    isRead = isRead,
                    instanceId = instanceId,
                    instanceName = instanceName,
                    message = message,
                    redirection = redirection,
                    link = link,
                    layout = layout,
                ),
            ),
            isRead = isRead,
            sentOn = Date(dateReceivedMillis),
        ).toEntity()
    }

    /**
     * Maps an entity to the new table's columns, storing sentOn as epoch milliseconds, isRead as 1
     * or 0, and the whole wrapper as JSON.
     */
    private fun PushNotificationEntity.toContentValues() = ContentValues().apply {
        put("mobileRequestId", mobileRequestId)
        put("sentOn", sentOn.time)
        put("isRead", if (isRead) 1 else 0)
        put(
            "pushNotification",
            gson.toJson(
                pushNotification,
                PushNotificationWrapper::class.java,
            ),
        )
    }

    override fun migrate(database: SupportSQLiteDatabase) {
        val cursor = database.query("SELECT * FROM Notification")
        val notifications = mutableListOf<PushNotificationEntity>()
        // An empty table leaves the list empty, so the table is still recreated and the log
        // reports 0.
        if (cursor.moveToFirst()) {
            do {
                notifications += readNotification(cursor)
            } while (cursor.moveToNext())
        }

        cursor.close()
        database.execSQL("DROP TABLE Notification")
        database.execSQL(
            /* language=roomsql */
            "CREATE TABLE Notification (\n" +
                "    mobileRequestId TEXT PRIMARY KEY NOT NULL,\n" +
                "    sentOn INTEGER NOT NULL DEFAULT 0,\n" +
                "    isRead INTEGER NOT NULL DEFAULT 0,\n" +
                "    pushNotification TEXT NOT NULL DEFAULT ''\n" +
                ")",
        )
        for (notification in notifications) {
            // With CONFLICT_REPLACE, two entities with the same mobileRequestId leave only the one
            // inserted last.
            database.insert("Notification", SQLiteDatabase.CONFLICT_REPLACE, notification.toContentValues())
        }
        Logger.i("${notifications.size} notifications added to the 'Notification' table")
    }
}
