/*
 * Declares the data-binding base for the theme settings layout: it holds the root that anchors
 * snackbars, the included toolbar's view binding and the recycler, plus one bindable LiveData of
 * theme colors. Subclasses supply setThemeColors. The inflate methods build layout theme_settings
 * through ViewDataBinding.inflateInternal, and the short form passes DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

/**
 * Base binding of the theme settings screen (layout theme_settings): the toolbar, the list of
 * theme variants and the root the error snackbar is anchored to.
 */
public abstract class ThemeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  /**
   * A view binding rather than a view, so the included toolbar's toolbar and title views are
   * reached through it.
   */
  @NonNull
  public final TitledToolbarBinding toolbarLayout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Kept as LiveData so an implementation can observe value changes; the getter returns the
   * LiveData itself, whose value may still be null.
   */
  @Bindable
  protected LiveData<ThemeColors> mThemeColors;

  protected ThemeSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout snackbarAnchor, TitledToolbarBinding toolbarLayout, RecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.snackbarAnchor = snackbarAnchor;
    this.toolbarLayout = toolbarLayout;
    this.recycler = recycler;
  }

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @NonNull
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, which avoids the deprecated overload below at
    // call sites.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ThemeSettingsBinding>inflateInternal(inflater, R.layout.theme_settings,
        parent, attachToParent, component);
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }
}
