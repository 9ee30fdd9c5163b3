package custommap2;

import android.content.res.Resources;

import mapping.CustomMapPerformanceTracker;
import theme.ThemeColors;

import ew.k_2;

/**
 * Builds a new MapViewModel on every get; all four dependencies are resolved per call.
 */
public final class ResourceFactory implements ew.e_2<MapViewModel> {
    private final k_2<Resources> resources;
    private final k_2<MarkerHtmlBuilder> markerHtmlBuilder;
    private final k_2<CustomMapPerformanceTracker> customMapPerformanceTracker;
    /**
     * ThemeColors is resolved as a value when get runs, so later theme changes do not reach an
     * existing MapViewModel through this factory.
     */
    private final k_2<ThemeColors> themeColors;

    public ResourceFactory(
            k_2<Resources> resources, k_2<MarkerHtmlBuilder> markerHtmlBuilder,
            k_2<CustomMapPerformanceTracker> customMapPerformanceTracker, k_2<ThemeColors> themeColors
    ) {
        this.resources = resources;
        this.markerHtmlBuilder = markerHtmlBuilder;
        this.customMapPerformanceTracker = customMapPerformanceTracker;
        this.themeColors = themeColors;
    }

    /**
     * Argument order must match the constructor: resources, marker builder, performance tracker,
     * theme colours.
     */
    public static ResourceFactory create(
            k_2<Resources> resources, k_2<MarkerHtmlBuilder> markerHtmlBuilder,
            k_2<CustomMapPerformanceTracker> customMapPerformanceTracker, k_2<ThemeColors> themeColors
    ) {
        return new ResourceFactory(resources, markerHtmlBuilder, customMapPerformanceTracker, themeColors);
    }

    public static MapViewModel newInstance(
            Resources resources, MarkerHtmlBuilder markerHtmlBuilder,
            CustomMapPerformanceTracker customMapPerformanceTracker, ThemeColors themeColors
    ) {
        return new MapViewModel(resources, markerHtmlBuilder, customMapPerformanceTracker, themeColors);
    }

    @Override
    public MapViewModel get() {
        // Each call resolves every provider again before building the view model.
        return newInstance(
                resources.get(), markerHtmlBuilder.get(), customMapPerformanceTracker.get(),
                themeColors.get()
        );
    }
}
