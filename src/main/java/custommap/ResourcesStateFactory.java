/*
 * Builds a FloorSwitcherAdapter for Dagger from Android Resources and ThemeColors. The constructor
 * and create take Resources first, and newInstance keeps that order.
 */
package custommap;

import android.content.res.Resources;
import app.model.ThemeColors;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ResourcesStateFactory implements Factory<FloorSwitcherAdapter> {

    private final Provider<ThemeColors> stateProvider;

    private final Provider<Resources> resourcesProvider;

    public ResourcesStateFactory(Provider<Resources> provider, Provider<ThemeColors> state) {
        this.resourcesProvider = provider;
        this.stateProvider = state;
    }

    public static ResourcesStateFactory create(Provider<Resources> provider, Provider<ThemeColors> state) {
        return new ResourcesStateFactory(provider, state);
    }

    public static FloorSwitcherAdapter newInstance(Resources provider, ThemeColors state) {
        return new FloorSwitcherAdapter(provider, state);
    }

    @Override
    public FloorSwitcherAdapter get() {
        // Both providers are resolved on every call, in the order newInstance expects, so each get
        // returns a separate adapter.
        return newInstance(this.resourcesProvider.get(), this.stateProvider.get());
    }
}
