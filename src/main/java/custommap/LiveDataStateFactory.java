/*
 * Builds a CustomMapColorProvider for Dagger from a LiveData of ThemeColors. The provider is
 * stored unresolved and read only when get runs.
 */
package custommap;

import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveDataStateFactory implements Factory<CustomMapColorProvider> {
    private final Provider<LiveData<ThemeColors>> liveDataProvider;

    public LiveDataStateFactory(Provider<LiveData<ThemeColors>> stateData) {
        this.liveDataProvider = stateData;
    }

    public static LiveDataStateFactory create(Provider<LiveData<ThemeColors>> stateData) {
        return new LiveDataStateFactory(stateData);
    }

    public static CustomMapColorProvider newInstance(LiveData<ThemeColors> liveData) {
        return new CustomMapColorProvider(liveData);
    }

    @Override
    public CustomMapColorProvider get() {
        // The provider is resolved on every call, so the colour provider wraps whatever LiveData
        // the graph supplies at that moment.
        return newInstance(this.liveDataProvider.get());
    }
}
