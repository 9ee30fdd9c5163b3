/*
 * Concrete binding for the tab_item layout: the constructor finds the tab button, icon, title and
 * badge by id and schedules a first bind. Its one variable, a LiveData of theme colours, is stored
 * by setNavigationState, which raises the dirty flag and requests a rebind; executeBindings reads
 * the LiveData's current value and applies its title colour. The LiveData is not registered as a
 * local field, so a later value it emits is applied only after another set call or invalidateAll.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.R;

/**
 * One row of the more-tabs list (layout tab_item): the tab's button with its icon, title and
 * badge. MoreTabsFragment's TabViewHolder drives the views.
 */
public class ReportSummaryBindingBase extends ViewDataBinding {
  @NonNull
  public final android.view.View tabButton;

  @NonNull
  public final android.widget.ImageView iconView;

  @NonNull
  public final android.widget.TextView titleView;

  @NonNull
  public final android.widget.TextView badgeView;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> navigationState;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ReportSummaryBindingBase(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tabButton = root.findViewById(R.id.tabButton);
    this.iconView = root.findViewById(R.id.iconView);
    this.titleView = root.findViewById(R.id.titleView);
    this.badgeView = root.findViewById(R.id.badgeView);
    setRootTag(root);
    invalidateAll();
  }

  public void setNavigationState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> navigationState) {
    this.navigationState = navigationState;
    // The flag is written under the binding's lock to match hasPendingBindings, which reads it
    // under the same lock.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getNavigationState() {
    return navigationState;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The title takes the navigation theme's text colour. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    app.model.ThemeColors theme = navigationState != null ? navigationState.getValue() : null;
    // With no LiveData or no value yet, the title keeps its current colour. The icon and badge are
    // never changed here.
    if (theme != null) {
      titleView.setTextColor(theme.getTitleTextColor());
    }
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

  @NonNull
  public static ReportSummaryBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates tab_item and builds the binding class the library maps to that
    // layout, so the returned type depends on that mapping.
    return DataBindingUtil.inflate(inflater, R.layout.tab_item, root, attachToRoot);
  }
}
