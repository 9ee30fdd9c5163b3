/*
 * Builds LoadResult objects. Each one wraps an AttachmentRepository taken from the stored
 * provider, together with the caller's two flags and int. newResult does the same from a
 * repository the caller already has.
 */
package app.attachment.di;

import dagger.internal.Provider;

public final class ResultProvider {
    private final Provider<AttachmentRepository> provider;

    public ResultProvider(Provider<AttachmentRepository> provider) {
        this.provider = provider;
    }

    public static ResultProvider of(Provider<AttachmentRepository> provider) {
        return new ResultProvider(provider);
    }

    public static LoadResult newResult(AttachmentRepository analyticsTracker, boolean firstFlag, boolean secondFlag, int value) {
        return new LoadResult(analyticsTracker, firstFlag, secondFlag, value);
    }

    public LoadResult resolve(boolean firstFlag, boolean secondFlag, int value) {
        // provider.get() runs on every resolve, so whether results share one repository depends on
        // how that provider is scoped.
        return newResult(provider.get(), firstFlag, secondFlag, value);
    }
}
