/*
 * Binds a report card layout whose only variable is a ReportModel. setReport stores it and calls
 * invalidateAll, which raises the dirty flag under the binding's lock and schedules a rebind.
 * executeBindings clears the flag and writes the report's name into the title view; the other
 * views the constructor finds are passed to the superclass and not touched here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.mobilesky.R;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

/**
 * ReportHeaderBinding for layout report_header: the report's name goes to the title view.
 */
public class ReportHeaderBindingImpl extends ReportHeaderBinding {
  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ReportHeaderBindingImpl(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.icon_view),
        root.findViewById(R.id.card_view),
        root.findViewById(R.id.image_view),
        root.findViewById(R.id.title_view),
        root.findViewById(R.id.content_layout),
        root.findViewById(R.id.footer_layout));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setReport(@Nullable ReportModel reportModel) {
    this.report = reportModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // A null report clears the title, and a report whose name is null also shows an empty view.
    titleView.setText(report != null ? report.getName() : null);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }
}
