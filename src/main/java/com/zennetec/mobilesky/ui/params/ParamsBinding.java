/*
 * Holds the views of the app_params_activity layout, which the constructor finds by id once, and
 * applies the theme to them when bindings run. Setting the view model or the theme raises a dirty
 * flag under the binding's lock and asks for a rebind. executeBindings lowers the flag and colours
 * the toolbar from the theme's value read at that moment. The view model is only stored and
 * returned. Because the theme's LiveData is not observed, a later change of its value shows only
 * on the next rebind.
 */
package com.zennetec.mobilesky.ui.params;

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
 * The report parameters screen (ParamsFragment, layout app_params_activity): its toolbar with the
 * title, the parameter list, the QR scanner's container and the submit button.
 */
public class ParamsBinding extends ViewDataBinding {

  /** The screen's toolbar and its title. */
  public static final class ToolbarLayout {
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.widget.TextView title;

    ToolbarLayout(View root) {
      this.toolbar = root.findViewById(R.id.toolbar);
      this.title = root.findViewById(R.id.title);
    }
  }

  @NonNull
  public final ToolbarLayout toolbarLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView paramsList;

  @NonNull
  public final android.view.View qrScannerContainer;

  @NonNull
  public final android.widget.Button submitButton;

  @Bindable
  protected ReportParamsViewModel viewModel;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> theme;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ParamsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Passes 0 as the count of observed local fields, so no LiveData or observable is watched and
    // onFieldChange never has a change to react to.
    super(bindingComponent, root, 0);
    this.toolbarLayout = new ToolbarLayout(root);
    this.paramsList = root.findViewById(R.id.paramsList);
    this.qrScannerContainer = root.findViewById(R.id.qrScannerContainer);
    this.submitButton = root.findViewById(R.id.submitButton);
    // Tags the root with this binding so DataBindingUtil can later return it from the root view.
    setRootTag(root);
    // Marks the first binding pending so the theme colour is applied once after creation.
    invalidateAll();
  }

  public void setViewModel(@Nullable ReportParamsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public ReportParamsViewModel getViewModel() {
    return viewModel;
  }

  public void setTheme(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> theme) {
    this.theme = theme;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getTheme() {
    return theme;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every variable id, so the view model and theme can be set only through their
    // setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The toolbar takes the theme's header colour; the fragment drives the rest. */
  @Override
  protected void executeBindings() {
    // The flag is cleared before the colour is applied, so a setter that runs meanwhile marks the
    // binding dirty again.
    synchronized (this) {
      dirty = false;
    }
    // With no theme, or with a theme whose LiveData holds no value yet, the toolbar keeps its
    // current colour.
    app.model.ThemeColors colors = theme != null ? theme.getValue() : null;
    if (colors != null) {
      toolbarLayout.toolbar.setBackgroundColor(colors.getPrimaryColor());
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
  public static ParamsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.app_params_activity, root, attachToRoot);
  }
}
