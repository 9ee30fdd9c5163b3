package app.res;

import androidx.lifecycle.LiveData;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory builds a DetailScreen from a LiveData of Boolean, and every call to get builds a
 * new screen.
 */
public final class BooleanLiveDataFactory implements Factory<DetailScreen> {
    private final Provider<LiveData<Boolean>> liveDataProvider;

    public BooleanLiveDataFactory(Provider<LiveData<Boolean>> liveDataProvider) {
        super();
        this.liveDataProvider = liveDataProvider;
    }

    /**
     * Callers may use this method or the constructor, and both keep the given provider without
     * checking it.
     */
    public static BooleanLiveDataFactory create(Provider<LiveData<Boolean>> liveDataProvider) {
        return new BooleanLiveDataFactory(liveDataProvider);
    }

    /**
     * The given LiveData goes straight to the DetailScreen constructor, with no check for null.
     */
    public static DetailScreen newInstance(LiveData<Boolean> liveData) {
        return new DetailScreen(liveData);
    }

    @Override
    public DetailScreen get() {
        // The provider is asked for a new LiveData on every call, so whether two screens share one
        // LiveData depends on that provider.
        return newInstance(this.liveDataProvider.get());
    }
}
