/*
 * Holds the filter under edit as a clone, so the caller's instance is not the one stored; null
 * clears it.
 */
package app.filter;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

import javax.inject.Inject;

public class FilterViewModel extends ViewModel {

  @Nullable private CellFilter selectedFilter;

  @Inject
  public FilterViewModel() {

  }

  public void setFilter(@Nullable CellFilter filter) {
    this.selectedFilter = filter != null ? filter.clone() : null;
  }
}
