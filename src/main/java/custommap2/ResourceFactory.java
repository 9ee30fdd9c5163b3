/*
 * Supplies MapViewModel objects to a Dagger graph. Four providers are stored at construction, and
 * each get resolves all four and passes the values to newInstance, which runs the MapViewModel
 * constructor.
 */
package custommap2;

import android.content.res.Resources;

import app.custommap.PerformanceTraceRepository;
import app.model.ThemeColors;

import dagger.internal.Provider;

/**
 * Unlike AppComponentFactory, no provider is handed on unresolved and no setter runs after
 * construction.
 */
public final class ResourceFactory implements dagger.internal.Factory<MapViewModel> {
    private final Provider<Resources> resources;
    private final Provider<MarkerHtmlBuilder> markerHtmlBuilder;
    private final Provider<PerformanceTraceRepository> customMapPerformanceTracker;
    private final Provider<ThemeColors> themeColors;

    public ResourceFactory(
            Provider<Resources> resources, Provider<MarkerHtmlBuilder> markerHtmlBuilder,
            Provider<PerformanceTraceRepository> customMapPerformanceTracker, Provider<ThemeColors> themeColors
    ) {
        this.resources = resources;
        this.markerHtmlBuilder = markerHtmlBuilder;
        this.customMapPerformanceTracker = customMapPerformanceTracker;
        this.themeColors = themeColors;
    }

    public static ResourceFactory create(
            Provider<Resources> resources, Provider<MarkerHtmlBuilder> markerHtmlBuilder,
            Provider<PerformanceTraceRepository> customMapPerformanceTracker, Provider<ThemeColors> themeColors
    ) {
        return new ResourceFactory(resources, markerHtmlBuilder, customMapPerformanceTracker, themeColors);
    }

    /**
     * All four parameter types differ, so an argument in the wrong slot fails to compile rather
     * than silently mixing values.
     */
    public static MapViewModel newInstance(
            Resources resources, MarkerHtmlBuilder markerHtmlBuilder,
            PerformanceTraceRepository customMapPerformanceTracker, ThemeColors themeColors
    ) {
        return new MapViewModel(resources, markerHtmlBuilder, customMapPerformanceTracker, themeColors);
    }

    @Override
    public MapViewModel get() {
        // Providers are called left to right, from resources to themeColors. If one throws, the
        // later ones are not called and no MapViewModel is made.
        return newInstance(
                resources.get(), markerHtmlBuilder.get(), customMapPerformanceTracker.get(),
                themeColors.get()
        );
    }
}
