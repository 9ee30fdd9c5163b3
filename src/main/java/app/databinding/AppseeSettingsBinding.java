/*
 * Binds a settings screen with a toolbar, a tracking switch, descriptive texts and a progress bar.
 * It holds three variables: the theme colours and a dark-mode flag, both as LiveData, and a
 * consent view model. Each setter stores its value, marks the binding dirty and requests a rebind.
 * executeBindings only clears that flag, so nothing is pushed onto the views here. Screen code
 * styles and wires the views itself, reading the variables back through the getters.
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
 * The analytics (Appsee) settings screen: toolbar, the tracking toggle with its description and
 * learn-more text, the disabled message and the loading indicator.
 */
public class AppseeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarToolbarBinding toolbarInclude;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat trackingToggle;

  @NonNull
  public final android.widget.TextView descriptionView;

  @NonNull
  public final android.widget.TextView learnMoreView;

  @NonNull
  public final android.widget.TextView disabledView;

  @NonNull
  public final android.widget.ProgressBar loadingView;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  @Bindable
  protected androidx.lifecycle.LiveData<Boolean> isDark;

  @Bindable
  protected app.appsee.consent.AppseeConsentViewModel viewModel;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * The toolbar comes from an included layout wrapped by AppBarToolbarBinding.bind, which throws
   * NullPointerException when the included view has no toolbar child. The other five views come
   * from plain findViewById and are not checked.
   */
  public AppseeSettingsBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbarInclude = AppBarToolbarBinding.bind(root.findViewById(R.id.toolbarInclude));
    this.trackingToggle = root.findViewById(R.id.trackingToggle);
    this.descriptionView = root.findViewById(R.id.descriptionView);
    this.learnMoreView = root.findViewById(R.id.learnMoreView);
    this.disabledView = root.findViewById(R.id.disabledView);
    this.loadingView = root.findViewById(R.id.loadingView);
    setRootTag(root);
    invalidateAll();
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    // The flag is marked under the lock that hasPendingBindings uses. Because executeBindings
    // changes no view, the rebind that follows only resets the flag.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  public void setIsDark(@Nullable androidx.lifecycle.LiveData<Boolean> isDark) {
    this.isDark = isDark;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<Boolean> getIsDark() {
    return isDark;
  }

  public void setViewModel(@Nullable app.appsee.consent.AppseeConsentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.appsee.consent.AppseeConsentViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Ignores every id and returns false, so the three variables can only be set through their typed
   * setters.
   */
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
    // Clearing the flag is the whole bindings pass; after it, hasPendingBindings reports false
    // until a setter or invalidateAll runs again.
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
  public static AppseeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppseeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the settings layout through DataBindingUtil, which returns the binding type
    // matching the caller's assignment.
    return DataBindingUtil.inflate(inflater, R.layout.appsee_settings, root, attachToRoot);
  }

  @NonNull
  public static AppseeSettingsBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
