package pdfpreview;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;

/**
 * Told which filter row the user picked; FilterAdapter calls it from a row's click.
 */
public interface CellFilterListener<T extends CellFilter> {
  void onFilterSelected(T filter);
}
