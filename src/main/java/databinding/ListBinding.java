/*
 * Binds the list template screen and holds typed references to the tabs, the filter title row, the
 * header and item lists, the refresh layout, the empty-state and footer slots, and two included
 * layouts wrapped in their own bindings. A view model and a theme LiveData can be set; each setter
 * stores its value, raises the dirty flag under the binding's lock and schedules a rebind.
 * executeBindings clears the flag and applies only the theme's title colour to the filter title,
 * leaving the other views to the screen code. Creation goes through DataBindingUtil, which picks
 * this class from the layout id.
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
 * The list template screen: toolbar, group tabs, the filter title row with its button, the header list, the item list in its refresh layout, the empty-state, error and footer slots.
 */
public class ListBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.LinearLayout filterTitleContainer;

  @NonNull
  public final android.widget.TextView filterTitle;

  @NonNull
  public final android.widget.ImageButton filterButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView headerRecyclerView;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout emptyStateContainer;

  @NonNull
  public final android.widget.FrameLayout footerContainer;

  @NonNull
  public final app.databinding.LogSettingToolbarBinding toolbarLayout;

  @NonNull
  public final app.databinding.ListSegmentErrorBinding errorLayout;

  @Bindable
  protected app.di4.ListTemplateViewModel viewModel;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public ListBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.tabLayout = root.findViewById(R.id.tabLayout);
    this.filterTitleContainer = root.findViewById(R.id.filterTitleContainer);
    this.filterTitle = root.findViewById(R.id.filterTitle);
    this.filterButton = root.findViewById(R.id.filterButton);
    this.headerRecyclerView = root.findViewById(R.id.headerRecyclerView);
    this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.emptyStateContainer = root.findViewById(R.id.emptyStateContainer);
    this.footerContainer = root.findViewById(R.id.footerContainer);
    // The included toolbar and error views get bindings of their own, so their children are
    // reached through these nested objects rather than from this class.
    this.toolbarLayout = app.databinding.LogSettingToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
    this.errorLayout = app.databinding.ListSegmentErrorBinding.bind(root.findViewById(R.id.errorLayout));
    setRootTag(root);
    // Schedules a first pass right after construction, so one runs even if no setter is ever
    // called.
    invalidateAll();
  }

  public void setViewModel(@Nullable app.di4.ListTemplateViewModel viewModel) {
    // Stored before the flag is set, so the scheduled pass and any reader of getViewModel see the
    // new value.
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.di4.ListTemplateViewModel getViewModel() {
    return viewModel;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return themeColors;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Variables are set only through setViewModel and setThemeColors; a generic set by id is
    // refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever triggers a rebind; only the setters and
    // invalidateAll do.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // The LiveData's value is read once per pass, not observed, so a later theme value appears
    // only after the next rebind.
    app.model.ThemeColors theme = themeColors != null ? themeColors.getValue() : null;
    if (theme != null) {
      // Without a theme value the filter title keeps the colour from the layout or from an earlier
      // pass.
      filterTitle.setTextColor(theme.getTitleTextColor());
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
    // Read under the same lock the setters and executeBindings use for the flag.
    return dirty;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil inflates list_template_fragment and returns the binding its mapper creates
    // for that layout, attaching to root only when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.list_template_fragment, root, attachToRoot);
  }

  @NonNull
  public static ListBinding bind(@NonNull View view) {
    // Returns the binding already tagged on the view if there is one, otherwise creates one
    // through the mapper.
    return DataBindingUtil.bind(view);
  }
}
