/*
 * Builds one in-memory Room ChatDatabase per NowChatScope component and exposes its DAOs and
 * invalidation tracker, so every repo in that scope reads and writes the same database. Stored
 * data lasts only as long as that database instance. The other providers here supply a
 * SecureRandom and an Executor.
 */
package com.zennetec.nowchat.di

import android.content.Context

import androidx.room.InvalidationTracker
import androidx.room.Room

import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.repo.BrandingSettingsDao
import com.zennetec.nowchat.repo.ChatDatabase
import com.zennetec.nowchat.repo.ConversationDao
import com.zennetec.nowchat.repo.ConversationItemDao
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao

import dagger.Module
import dagger.Provides

import java.security.SecureRandom
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * This module creates database interfaces for interacting with Room DB
 *
 */
@Module
class ChatRepoModule {

    companion object {
        @Provides
        @NowChatScope
        fun getChatRoomDatabase(context: Context): ChatDatabase {
            // inMemoryDatabaseBuilder keeps the data in memory, so stored chats are gone once the
            // database is discarded or the process ends.
            return Room.inMemoryDatabaseBuilder(context, ChatDatabase::class.java).build()
        }

        @Provides
        @NowChatScope
        fun provideConversationDao(db: ChatDatabase): ConversationDao? {
            return db.conversationDao
        }

        @Provides
        @NowChatScope
        fun provideConversationItemDao(db: ChatDatabase): ConversationItemDao? {
            return db.conversationItemDao
        }

        @Provides
        @NowChatScope
        fun provideSessionInfoDao(db: ChatDatabase): SessionInformationDao? {
            return db.sessionInformationDao
        }

        @Provides
        @NowChatScope
        fun provideSessionContextDao(db: ChatDatabase): SessionContextDao {
            return db.sessionContextDao
        }

        /**
         * Unscoped, so each injection runs sessionContextDao.get() again and sees the latest
         * stored context.
         */
        @Provides
        fun provideSessionContext(db: ChatDatabase): SessionContext {
            return db.sessionContextDao.get()
        }

        @Provides
        @NowChatScope
        fun provideBrandingSettingsDao(db: ChatDatabase): BrandingSettingsDao? {
            return db.brandingSettingsDao
        }

        @Provides
        fun provideRandom(): SecureRandom? {
            return SecureRandom()
        }

        /**
         * @return `Executors.newCachedThreadPool()`
         */
        @Provides
        fun providesExecutor(): Executor {
            // Unscoped, so every injection creates a new cached thread pool. Each pool starts
            // threads on demand and reuses idle ones.
            return Executors.newCachedThreadPool()
        }

        /**
         * The tracker belongs to the scoped database, so observers registered through it are
         * notified of changes to the same tables the DAOs above write.
         */
        @Provides
        @NowChatScope
        fun provideInvalidationTracker(db: ChatDatabase): InvalidationTracker {
            return db.invalidationTracker
        }
    }
}
