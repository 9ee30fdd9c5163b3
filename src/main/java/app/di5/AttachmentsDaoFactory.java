/*
 * Supplies AttachmentFailureDao by taking an AttachmentsDb from its provider on each get() and
 * returning that database's DAO through the static AppModule2.provideAttachmentsDao, with no
 * module instance held.
 */
package app.di5;

import app.attachments2.AttachmentFailureDao;

import com.zennetec.sdk.attachment.db.AttachmentsDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AttachmentsDaoFactory implements Factory<AttachmentFailureDao> {
    private final Provider<AttachmentsDb> databaseProvider;

    public AttachmentsDaoFactory(Provider<AttachmentsDb> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    @Override
    public AttachmentFailureDao get() {
        return provideAttachmentsDao(this.databaseProvider.get());
    }

    public static AttachmentsDaoFactory create(Provider<AttachmentsDb> databaseProvider) {
        return new AttachmentsDaoFactory(databaseProvider);
    }

    /**
     * Throws NullPointerException if the database hands back a null DAO.
     */
    public static AttachmentFailureDao provideAttachmentsDao(AttachmentsDb db) {
        return Preconditions.checkNotNullFromProvides(AppModule2.provideAttachmentsDao(db));
    }
}
