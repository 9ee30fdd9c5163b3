/*
 * Links a filter fragment to two possible receivers: the hosting activity when it implements
 * FilterHost, and a parent ItemStreamFragment kept as listener. Filter actions reach the listener
 * only when onAttach captured one. A stored CellFilter is also pushed to the host.
 */
package app.filter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import safeargs.SafeArgsDaggerSupportFragment;

public abstract class BaseFilterFragment extends SafeArgsDaggerSupportFragment {

  private ItemStreamFragment listener;
  private CellFilter cellFilter;

  /**
   * Returns null when there is no activity or it does not implement FilterHost, since instanceof
   * is false for null.
   */
  private FilterHost getFilterHost() {
    if (getActivity() instanceof FilterHost) {
      return (FilterHost) getActivity();
    }
    return null;
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // A filter set before attachment reaches the host here. When this branch runs, the parent
    // fragment is not examined, so no listener is captured on this attach.
    if (getFilterHost() != null && cellFilter != null) {
      getFilterHost().addFilter(cellFilter);
    } else if (getParentFragment() != null &&
      getParentFragment() instanceof ItemStreamFragment) {
      listener = (ItemStreamFragment) getParentFragment();
    }
  }

  public void clearSelection() {
    if (listener != null) {
      listener.syncFilterMode();
    }
  }

  /**
   * Before attachment the listener is null, so the filter is only stored and is handed to the host
   * later by onAttach.
   */
  public void setFilter(final CellFilter cellFilter) {
    this.cellFilter = cellFilter;
    if (listener != null) {
      listener.onFilterSelected(cellFilter);
    }
  }

  public void setFilterMode(final FilterMode filterMode) {
    if (listener != null) {
      listener.onFilterModeChanged(filterMode);
    }
  }

  public void resetFilter() {
    if (listener != null) {
      listener.closeDrawer();
    }
  }

  public void applyFilter(final CellFilter cellFilter) {
    this.cellFilter = cellFilter;
    if (listener != null) {
      listener.showFilterDetail(cellFilter);
    }
    if (getFilterHost() != null && cellFilter != null) {
      getFilterHost().addFilter(cellFilter);
    }
  }
}
