/*
 * Builds a CarouselCardAdapter for Dagger from theme colours, an analytics tracker and
 * notification settings. The notification settings are fetched when get runs, but the theme colour
 * and analytics providers go to the adapter unresolved. The adapter therefore decides when to read
 * them.
 */
package custommap;

import app.model.ThemeColors;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Provider;
import obrelia.NotificationSettings;

public final class ViewModelStateFactory implements Factory<CarouselCardAdapter> {
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    private final Provider<NotificationSettings> notificationSettingsProvider;

    /**
     * Despite its name, stores the ThemeColors provider passed in as stateHolder.
     */
    private final Provider<ThemeColors> contextProvider;

    public ViewModelStateFactory(Provider<ThemeColors> stateHolder, Provider<AppseeAnalyticsTracker> analyticsTracker, Provider<NotificationSettings> constants) {
        this.contextProvider = stateHolder;
        this.analyticsProvider = analyticsTracker;
        this.notificationSettingsProvider = constants;
    }

    public static ViewModelStateFactory create(Provider<ThemeColors> stateHolder, Provider<AppseeAnalyticsTracker> analyticsTracker, Provider<NotificationSettings> constant) {
        return new ViewModelStateFactory(stateHolder, analyticsTracker, constant);
    }

    /**
     * The first two parameters are javax.inject.Provider instances, not values, and the last is a
     * concrete NotificationSettings.
     */
    public static CarouselCardAdapter newInstance(javax.inject.Provider<ThemeColors> stateHolder, javax.inject.Provider<AppseeAnalyticsTracker> analyticsTracker, NotificationSettings constants) {
        return new CarouselCardAdapter(stateHolder, analyticsTracker, constants);
    }

    @Override
    public CarouselCardAdapter get() {
        // Only the notification settings provider is resolved on this call; the stored Dagger
        // providers are handed over as javax.inject.Provider, which they satisfy by type.
        return newInstance(contextProvider, analyticsProvider, notificationSettingsProvider.get());
    }
}
