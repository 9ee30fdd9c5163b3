/*
 * Dagger factory that builds a WebViewTimeoutRepository from a CacheRepository. It resolves the
 * provider on every get(), so each call returns a new repository object. newInstance lets callers
 * that already hold a CacheRepository skip the provider.
 */
package webview.timeout;

import app.cache.CacheRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemFactory implements Factory<WebViewTimeoutRepository> {
    private final Provider<CacheRepository> provider;

    public ItemFactory(Provider<CacheRepository> provider) {
        this.provider = provider;
    }

    public static ItemFactory create(Provider<CacheRepository> provider) {
        return new ItemFactory(provider);
    }

    public static WebViewTimeoutRepository newInstance(CacheRepository cacheRepository) {
        return new WebViewTimeoutRepository(cacheRepository);
    }

    @Override public WebViewTimeoutRepository get() {
        return newInstance(provider.get());
    }
}
