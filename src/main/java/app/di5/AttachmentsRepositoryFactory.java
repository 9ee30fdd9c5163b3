/*
 * Supplies AttachmentFailureRepository by wrapping the DAO from its provider in a new
 * AttachmentFailureRepositoryImpl on every get(), through the static
 * AppModule2.provideAttachmentsRepository.
 */
package app.di5;

import app.attachments2.AttachmentFailureDao;
import app.attachments2.AttachmentFailureRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AttachmentsRepositoryFactory implements Factory<AttachmentFailureRepository> {
    private final Provider<AttachmentFailureDao> daoProvider;

    public AttachmentsRepositoryFactory(Provider<AttachmentFailureDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    @Override
    public AttachmentFailureRepository get() {
        return provideAttachmentsRepository(this.daoProvider.get());
    }

    public static AttachmentsRepositoryFactory create(Provider<AttachmentFailureDao> daoProvider) {
        return new AttachmentsRepositoryFactory(daoProvider);
    }

    /**
     * Each call builds a new repository object, so two calls give two distinct instances over
     * whichever DAOs they were handed.
     */
    public static AttachmentFailureRepository provideAttachmentsRepository(AttachmentFailureDao dao) {
        return Preconditions.checkNotNullFromProvides(AppModule2.provideAttachmentsRepository(dao));
    }
}
