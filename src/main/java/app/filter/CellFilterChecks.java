package app.filter;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

/**
 * Checks on the cell filters of a filter screen.
 */
public final class CellFilterChecks {
    private CellFilterChecks() {
    }

    /**
     * A filter passes while nothing is selected in it, so a screen counts as filtered ("is_filtered")
     * once any of its filters has a selection.
     */
    public static boolean isSupported(CellFilter cellFilter) {
        return !cellFilter.isSelected();
    }
}
