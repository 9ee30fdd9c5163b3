/*
 * Supplies AttachmentsDb: each get() reads a RoomDatabaseBuilder, a ServiceNowSession and a
 * SecureStorage from three providers and passes them, in that order, to the static
 * AppModule2.provideAttachmentsDb, which names the database after the session's instance URL and
 * user.
 */
package app.di5;

import com.zennetec.sdk.ServiceNowSession;
import com.zennetec.sdk.attachment.db.AttachmentsDb;
import com.zennetec.storage.RoomDatabaseBuilder;
import com.zennetec.storage.SecureStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AttachmentsDbFactory implements Factory<AttachmentsDb> {
    private final Provider<ServiceNowSession> sessionProvider;

    private final Provider<SecureStorage> storageContextProvider;

    private final Provider<RoomDatabaseBuilder> storageProvider;

    /**
     * Constructor parameters come builder, session, storage, unlike the field declaration order;
     * create must pass them the same way.
     */
    public AttachmentsDbFactory(Provider<RoomDatabaseBuilder> storageProvider, Provider<ServiceNowSession> sessionProvider, Provider<SecureStorage> storageContextProvider) {
        this.storageProvider = storageProvider;
        this.sessionProvider = sessionProvider;
        this.storageContextProvider = storageContextProvider;
    }

    @Override
    public AttachmentsDb get() {
        return provideAttachmentsDb(this.storageProvider.get(), this.sessionProvider.get(), this.storageContextProvider.get());
    }

    public static AttachmentsDbFactory create(Provider<RoomDatabaseBuilder> storageProvider, Provider<ServiceNowSession> sessionProvider, Provider<SecureStorage> storageContextProvider) {
        return new AttachmentsDbFactory(storageProvider, sessionProvider, storageContextProvider);
    }

    /**
     * A null session is accepted and yields a name with empty URL and user parts; a null database
     * result throws NullPointerException.
     */
    public static AttachmentsDb provideAttachmentsDb(RoomDatabaseBuilder storageContext, ServiceNowSession session, SecureStorage encryptedStandardStorageContext) {
        return Preconditions.checkNotNullFromProvides(AppModule2.provideAttachmentsDb(storageContext, session, encryptedStandardStorageContext));
    }
}
