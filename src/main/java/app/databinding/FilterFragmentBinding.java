/*
 * Binds the filter footer layout and recolours the count text from the current theme. The setters
 * and invalidateAll raise a dirty flag under the lock and request a rebind; executeBindings clears
 * the flag and reads state's current value once. The theme LiveData is not observed, so a value
 * posted to it later changes nothing until a setter or invalidateAll causes another run. The
 * viewModel variable is held for callers only; no view reads it.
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
 * The filter sheet's footer: the count of matching filters and the clear and apply buttons.
 */
public class FilterFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.Button clearButton;

  @NonNull
  public final android.widget.Button applyButton;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> state;

  @Bindable
  protected app.filter.FilterListViewModel viewModel;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FilterFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.countText = root.findViewById(R.id.countText);
    this.clearButton = root.findViewById(R.id.clearButton);
    this.applyButton = root.findViewById(R.id.applyButton);
    setRootTag(root);
    // The constructor's pass finds state still null and changes no view; it only makes
    // hasPendingBindings report true until that pass runs.
    invalidateAll();
  }

  public void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> state) {
    this.state = state;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
    return state;
  }

  public void setViewModel(@Nullable app.filter.FilterListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.filter.FilterListViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false means the generic variable path sets nothing; only setState and setViewModel
    // store values.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false ignores every field change; with a local field count of 0 passed to the
    // superclass, nothing is registered to report one.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // Example: with state null, or a LiveData that has no value yet, theme is null and the count
    // text keeps its previous colour; the two buttons are never touched here.
    app.model.ThemeColors theme = state != null ? state.getValue() : null;
    if (theme != null) {
      countText.setTextColor(theme.getTitleTextColor());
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
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding comes from the framework's mapper for filter_fragment; the result works as this
    // type only if the mapper links that layout to this class.
    return DataBindingUtil.inflate(inflater, R.layout.filter_fragment, root, attachToRoot);
  }

  @NonNull
  public static FilterFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
