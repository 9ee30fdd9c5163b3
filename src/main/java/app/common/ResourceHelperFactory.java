/*
 * Builds an AccessibilityBinder from Android Resources for dagger. get() reads the Resources
 * provider and passes the result to createHelper, which constructs a fresh binder per call.
 */
package app.common;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourceHelperFactory implements Factory<AccessibilityBinder> {
    private final Provider<Resources> resourcesProvider;

    public ResourceHelperFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourceHelperFactory create(Provider<Resources> resourcesProvider) {
        return new ResourceHelperFactory(resourcesProvider);
    }

    /**
     * Callers that already hold Resources can build a binder here without going through a
     * provider.
     */
    public static AccessibilityBinder createHelper(Resources resources) {
        return new AccessibilityBinder(resources);
    }

    @Override
    public AccessibilityBinder get() {
        return createHelper(this.resourcesProvider.get());
    }
}
