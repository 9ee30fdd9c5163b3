/*
 * Dagger factory for CellFulfillmentUpdater: get resolves the repository provider on every call
 * and builds a new updater, while the static create lets code that already holds a repository
 * build one directly.
 */
package app.cells;

import com.zennetec.mobilesky.repository.DocumentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Provides instances of CellFulfillmentUpdater.
 */
public final class DocumentPresenterFactory implements Factory<CellFulfillmentUpdater> {
    private final Provider<DocumentRepository> documentRepository;

    public DocumentPresenterFactory(Provider<DocumentRepository> documentRepository) {
        this.documentRepository = documentRepository;
    }

    @Override
    public CellFulfillmentUpdater get() {
        return create(documentRepository.get());
    }

    public static CellFulfillmentUpdater create(DocumentRepository documentRepository) {
        return new CellFulfillmentUpdater(documentRepository);
    }
}
