package app.res;

import androidx.lifecycle.LiveData;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory builds an AlertDialogFactory from a LiveData of Boolean, and every call to get builds a
 * new screen.
 */
public final class BooleanLiveDataFactory implements Factory<AlertDialogFactory> {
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
     * The given LiveData goes straight to the AlertDialogFactory constructor, with no check for null.
     */
    public static AlertDialogFactory newInstance(LiveData<Boolean> liveData) {
        return new AlertDialogFactory(liveData);
    }

    @Override
    public AlertDialogFactory get() {
        // The provider is asked for a new LiveData on every call, so whether two screens share one
        // LiveData depends on that provider.
        return newInstance(this.liveDataProvider.get());
    }
}
