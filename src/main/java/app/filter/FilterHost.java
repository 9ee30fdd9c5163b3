/*
 * Callbacks that a hosting activity offers to filter fragments. BaseFilterFragment checks whether
 * its activity implements this interface and, if so, passes CellFilter objects to addFilter.
 */
package app.filter;

import com.zennetec.sdk.rest.models.application.report.documents.filters.Category;
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

public interface FilterHost {

    void removeFilter(CellFilter cellFilter);

    void onCategorySelected(Category category);

    void setLoading(boolean isLoading);

    void clearAll();

    void refresh();

    void toggleFilter(CellFilter cellFilter);

    void selectFilter(CellFilter cellFilter);

    void addFilter(CellFilter cellFilter);

    void setFilterChecked(CellFilter cellFilter, boolean checked);

    void updateFilter(CellFilter cellFilter, boolean reloadList, boolean isEmptyFilter);
}
