/*
 * Maps the section at a list position to an integer view type that an adapter can use to pick a
 * view holder. viewTypeFor reads the section, switches on its type, and then consults orientation,
 * display type, report type, loading state and offline flags. Sections that are still loading get
 * the SHIMMER placeholder unless they are offline; for chart and visualization sections, the
 * injected OfflineModeManager also counts as offline. Positions outside the list, and types with
 * no case, yield UNKNOWN.
 */
package app.clp.sections;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.res.OfflineModeManager;

import com.zennetec.sdk.rest.models.clp.chart.ReportType;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpChartSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpVisualizationSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.BaseAlpChartSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;

import java.util.List;

import app.util.DimensionUtils;

import javax.inject.Inject;

public class SectionViewTypeMapper {

    /**
     * Returned for RecyclerView.NO_POSITION, for indexes at or past the end of the list, and for
     * section types with no matching case.
     */
    public static final int UNKNOWN = -1;

    /**
     * Each view type has its own value so an adapter can switch on it; the values are not
     * contiguous.
     */
    static final int CARD = 1;
    static final int VERTICAL_ITEM = 4;
    static final int HORIZONTAL_ITEM = 5;
    static final int SHIMMER = 6;
    static final int MEDIA_ITEM = 7;
    static final int VERTICAL_CHART = 9;
    static final int HORIZONTAL_CHART = 8;
    static final int HORIZONTAL_PIE_CHART = 10;
    static final int SUB_CATEGORY_ONE_ACTIVITY_HORIZONTAL = 11;
    static final int SUB_CATEGORY_THREE_ACTIVITY_HORIZONTAL = 12;
    static final int ANNOUNCEMENT_ICON_HORIZONTAL = 16;
    static final int ANNOUNCEMENT_ICON_VERTICAL = 17;
    static final int ANNOUNCEMENT_ICON_TILES = 18;
    static final int ANNOUNCEMENT_IMAGE_HORIZONTAL = 19;
    static final int ANNOUNCEMENT_IMAGE_VERTICAL = 20;
    static final int ANNOUNCEMENT_IMAGE_TILES = 21;
    static final int ANNOUNCEMENT_BASIC_HORIZONTAL = 22;
    static final int ANNOUNCEMENT_BASIC_VERTICAL = 23;
    static final int ANNOUNCEMENT_BASIC_TILES = 24;

    static final int VERTICAL_VISUALIZATION = 25;
    static final int HORIZONTAL_VISUALIZATION = 26;
    static final int HORIZONTAL_VISUALIZATION_WITH_HEADER = 27;

    OfflineModeManager featureFlags;

    @Inject
    public SectionViewTypeMapper(OfflineModeManager featureFlags) {
        this.featureFlags = featureFlags;
    }

    /**
     * Precedence runs as follows. A tablet with a TimeSeries report gives VERTICAL_CHART, whatever
     * the orientation. Otherwise a horizontal orientation gives HORIZONTAL_PIE_CHART for any
     * report type. Otherwise the report type decides. For example, a phone with a horizontal
     * TimeSeries gives 10, a tablet with a horizontal TimeSeries gives 9, and a phone with a
     * vertical Bar gives 9.
     */
    private int chartViewType(AlpChartSectionModel chart, Context context) {

        // For tablet, show time series charts as vertical list item
        if (DimensionUtils.isTablet(context) &&
                chart.getChartReportType() == ReportType.TimeSeries) {
            return VERTICAL_CHART;
        }

        final boolean isCardsHorizontal =
                chart.getOrientation() == BaseAlpChartSectionModel.Orientation.HORIZONTAL;

        if (isCardsHorizontal) {
            return HORIZONTAL_PIE_CHART;
        }

        // TimeSeries, Bar and Pie stack vertically, and every other report type maps to
        // HORIZONTAL_CHART. A null report type would make this switch throw NullPointerException.
        switch (chart.getChartReportType()) {
            case TimeSeries:
            case Bar:
            case Pie:
                return VERTICAL_CHART;
            default:
                return HORIZONTAL_CHART;
        }
    }

    /**
     * A section that is not single-score is always vertical, whatever its orientation. A
     * single-score section with horizontal orientation gets the variant with a header (27); any
     * other orientation gets 26.
     */
    private int visualizationViewType(AlpVisualizationSectionModel visualization) {
        if (!visualization.isSingleScoreSection()) {
            return VERTICAL_VISUALIZATION;
        } else {
            final boolean isCardsHorizontal =
                visualization.getOrientation() == BaseAlpChartSectionModel.Orientation.HORIZONTAL;

            return isCardsHorizontal ? HORIZONTAL_VISUALIZATION_WITH_HEADER : HORIZONTAL_VISUALIZATION;
        }
    }

    public int viewTypeFor(int index, List<AlpSectionModel> sections, boolean offline, Context context) {
        // NO_POSITION and indexes past the end return before sections.get is reached.
        if (index == RecyclerView.NO_POSITION || index >= sections.size()) {
            return UNKNOWN;
        }
        AlpSectionModel section = sections.get(index);
        switch (section.getType()) {
            case CARD:
                return CARD;
            case CHART:
                // Shimmer needs three things together: the section is loading, the manager is not
                // offline and the offline argument is false. If either offline source is set, the
                // chart layout is used even while loading.
                if (section.isLoading() && !featureFlags.isOffline() && !offline) {
                    return SHIMMER;
                }
                return chartViewType((AlpChartSectionModel) section, context);
            case DATA_VISUALIZATION:
                if (section.isLoading() && !featureFlags.isOffline() && !offline) {
                    return SHIMMER;
                }
                return visualizationViewType((AlpVisualizationSectionModel) section);
            case MEDIA:
                return MEDIA_ITEM;

            // ICON and NAVIGATION sections share this path. A horizontal orientation is checked
            // before isTiles, so a horizontal tile section with IMAGE display gives
            // ANNOUNCEMENT_IMAGE_HORIZONTAL (19), while a vertical tile section with BASIC display
            // gives 24.
            case ICON:
            case NAVIGATION:
                AlpNavigationSectionModel navigationSection = ((AlpNavigationSectionModel) section);
                if (navigationSection.getOrientation() == SectionOrientation.HORIZONTAL) {
                    switch (navigationSection.getDisplayType()) {
                        case ICON:
                            return ANNOUNCEMENT_ICON_HORIZONTAL;
                        case IMAGE:
                            return ANNOUNCEMENT_IMAGE_HORIZONTAL;
                        case BASIC:
                            return ANNOUNCEMENT_BASIC_HORIZONTAL;
                    }
                } else if (navigationSection.isTiles()) {
                    switch (navigationSection.getDisplayType()) {
                        case ICON:
                            return ANNOUNCEMENT_ICON_TILES;
                        case IMAGE:
                            return ANNOUNCEMENT_IMAGE_TILES;
                        case BASIC:
                            return ANNOUNCEMENT_BASIC_TILES;
                    }
                } else {
                    switch (navigationSection.getDisplayType()) {
                        case ICON:
                            return ANNOUNCEMENT_ICON_VERTICAL;
                        case IMAGE:
                            return ANNOUNCEMENT_IMAGE_VERTICAL;
                        case BASIC:
                            return ANNOUNCEMENT_BASIC_VERTICAL;
                    }
                }
                // other display types fall through to the item handling
            case ITEM:
                // Navigation sections whose display type matched none of the cases above also
                // reach this case, and the cast here then requires the section to be an
                // AlpItemSectionModel.
                AlpItemSectionModel alpHomeItemSectionModel = (AlpItemSectionModel) section;
                // Unlike charts, items and content sections check only the offline argument, not
                // OfflineModeManager, before choosing shimmer.
                if (alpHomeItemSectionModel.isLoading() && !offline) {
                    return SHIMMER;
                }
                // Only VERTICAL gives the vertical item type; every other orientation value gives
                // HORIZONTAL_ITEM.
                if (alpHomeItemSectionModel.getOrientation() == SectionOrientation.VERTICAL) {
                    return VERTICAL_ITEM;
                } else {
                    return HORIZONTAL_ITEM;
                }

            case CONTENT:
                final AlpCarouselSectionModel carouselSection = (AlpCarouselSectionModel) section;
                if (carouselSection.isLoading() && !offline) {
                    return SHIMMER;
                }
                // A big section height gives SUB_CATEGORY_THREE_ACTIVITY_HORIZONTAL (12);
                // otherwise the result is 11.
                return carouselSection.isSectionHeightBig() ? SUB_CATEGORY_THREE_ACTIVITY_HORIZONTAL : SUB_CATEGORY_ONE_ACTIVITY_HORIZONTAL;
        }
        // Reached for any section type that has no case in the switch above.
        return UNKNOWN;
    }
}
