/*
 * Supplies LanguageLifecycleObserver objects to a Dagger graph. The AppPreferenceManager provider
 * is stored at construction, and each get resolves it and hands the value to newInstance, which
 * runs the constructor.
 */
package app.networkmetrics;

import com.zennetec.mobilesky.utils.AppPreferenceManager;

import dagger.internal.Provider;

/**
 * Builds a new LanguageLifecycleObserver on every get, from the AppPreferenceManager supplied at that moment.
 */
public final class HolderFactory implements dagger.internal.Factory<LanguageLifecycleObserver> {
    private final Provider<AppPreferenceManager> appPreferenceManager;

    public HolderFactory(Provider<AppPreferenceManager> appPreferenceManager) {
        this.appPreferenceManager = appPreferenceManager;
    }

    /**
     * Only wraps the constructor and resolves nothing, so the provider is not touched until get
     * runs.
     */
    public static HolderFactory create(Provider<AppPreferenceManager> appPreferenceManager) {
        return new HolderFactory(appPreferenceManager);
    }

    public static LanguageLifecycleObserver newInstance(AppPreferenceManager appPreferenceManager) {
        return new LanguageLifecycleObserver(appPreferenceManager);
    }

    @Override
    public LanguageLifecycleObserver get() {
        return newInstance(appPreferenceManager.get());
    }
}
