/*
 * Turns the multi-instance switch flow into either a one-time Boolean or a LiveData that follows
 * it. The singleton holds no state, so any settings object can be passed in.
 */
package app.favorite.di;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;

import app.environment.MultiInstanceSwitchManager;

/**
 * Whether the favorite feature is on, read from the multi-instance switch settings.
 */
public final class FavoriteChecker {
    public static final FavoriteChecker INSTANCE = new FavoriteChecker();

    private FavoriteChecker() {
    }

    public boolean isFavoriteEnabled(MultiInstanceSwitchManager settings) {
        // Reads the flow's current value without subscribing, so later changes are not reflected.
        return settings.getMultiInstanceEnabledFlow().getValue();
    }

    public LiveData<Boolean> favoriteEnabledLiveData(MultiInstanceSwitchManager settings) {
        // asLiveData collects the flow only while the LiveData has active observers.
        return FlowLiveDataConversions.asLiveData(settings.getMultiInstanceEnabledFlow());
    }
}
