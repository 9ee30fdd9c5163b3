package wiring;

import android.content.Context;

import com.zennetec.mobilesky.ui.documents.templates.map.BaseMapAdapter;
import com.zennetec.mobilesky.ui.documents.templates.map.MapAdapter;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Provider;

import app.model.ThemeColorsLiveData;
import obrelia.NotificationSettings;

/**
 * Builds the card carousel adapter of the map template screen.
 */
public class CarouselAdapterFactory {

    private final Provider<AppseeAnalyticsTracker> analyticsProvider;

    @Inject
    public CarouselAdapterFactory(Provider<AppseeAnalyticsTracker> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /** A map carousel adapter reading the current theme from themeColors and its date flags from settings. */
    public BaseMapAdapter createMapTemplate(Context context, ThemeColorsLiveData themeColors, NotificationSettings settings) {
        return new MapAdapter(themeColors::getValue, settings, analyticsProvider);
    }
}
