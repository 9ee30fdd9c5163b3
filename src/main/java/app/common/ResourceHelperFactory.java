package app.common;

import android.content.res.Resources;

import ew.e_2;
import ew.k_2;

/**
 * Builds an AccessibilityBinder around the Resources taken from the provider.
 */
public final class ResourceHelperFactory implements e_2<AccessibilityBinder> {
    private final k_2<Resources> resourcesProvider;

    public ResourceHelperFactory(k_2<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourceHelperFactory create(k_2<Resources> resourcesProvider) {
        return new ResourceHelperFactory(resourcesProvider);
    }

    public static AccessibilityBinder createHelper(Resources resources) {
        return new AccessibilityBinder(resources);
    }

    /**
     * Creates a new binder per call, reading Resources afresh each time.
     */
    @Override
    public AccessibilityBinder get() {
        return createHelper(this.resourcesProvider.get());
    }
}
