/*
 * Holds the environment button and the tab list of the more-tabs screen, plus one bindable
 * LiveData variable named navigationState. The setter and invalidateAll raise a dirty flag under
 * the instance lock and request a rebind; the pass clears the flag and leaves the views alone. No
 * observer is registered on the LiveData, so a new value posted inside it does not mark the
 * binding dirty; only replacing the reference through the setter does.
 */
package databinding;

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
 * The more-tabs screen: the list of the tabs that do not fit the tab bar, and the environment button.
 */
public class MoreTabsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton environmentButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tabList;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> navigationState;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * Passes 0 observable local fields to the base class, which matches onFieldChange ignoring all
   * changes. The closing invalidateAll leaves a pass pending from construction.
   */
  public MoreTabsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.environmentButton = root.findViewById(R.id.environmentButton);
    this.tabList = root.findViewById(R.id.tabList);
    setRootTag(root);
    invalidateAll();
  }

  public void setNavigationState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> navigationState) {
    this.navigationState = navigationState;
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

  /** The views are driven by their users directly; the variables are kept for them to read. */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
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
  public static MoreTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.more_tabs, root, attachToRoot);
  }

  @NonNull
  public static MoreTabsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
