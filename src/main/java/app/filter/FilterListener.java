/*
 * Callbacks that FilterFragment forwards to the child list it is currently showing.
 */
package app.filter;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public interface FilterListener {
    void onFilterChanged(CellFilter cellFilter);

    void clearSelection();
}
