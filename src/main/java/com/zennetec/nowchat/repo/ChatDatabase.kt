/*
 * Room database at schema version 17 holding conversations, conversation items, session start
 * information, session context and branding settings, with Converters for column types;
 * deleteAllTables empties every table through its DAO.
 */
package com.zennetec.nowchat.repo

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zennetec.nowchat.network.BrandingSettings
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.StartSessionInformation

@Database(entities = [ConversationItem::class, StartSessionInformation::class, SessionContext::class, Conversation::class, BrandingSettings::class], version = 17)
@TypeConverters(Converters::class)
abstract class ChatDatabase : RoomDatabase() {
    abstract val conversationItemDao: ConversationItemDao
    abstract val sessionInformationDao: SessionInformationDao
    abstract val sessionContextDao: SessionContextDao
    abstract val conversationDao: ConversationDao
    abstract val brandingSettingsDao: BrandingSettingsDao

    /**
     * Each table is emptied by its own DAO call in turn, with no enclosing transaction here.
     */
    fun deleteAllTables() {
        conversationItemDao.deleteAll()
        sessionInformationDao.deleteAll()
        sessionContextDao.deleteAll()
        conversationDao.deleteAll()
        brandingSettingsDao.deleteAll()
    }
}
