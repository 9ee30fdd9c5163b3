/*
 * Room database base class exposing the DAO for attachment failure records.
 */
package com.zennetec.sdk.attachment.db

import androidx.room.RoomDatabase
import app.attachments2.AttachmentFailureDao

internal abstract class AttachmentsDb : RoomDatabase() {

    companion object {}

    abstract fun attachmentDao(): AttachmentFailureDao
}
