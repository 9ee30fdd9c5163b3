package com.zennetec.mobilesky.ui.params;

/**
 * A screen that edits a set of filters: told when the filters were reset, and asked to restore
 * the ones it saved.
 */
public interface DetailScreen {

    void onFiltersReset();

    void restoreFilters();
}
