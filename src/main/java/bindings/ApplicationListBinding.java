/*
 * Looks up the toolbar, the pull-to-refresh layout and the recycler view by id once, when the
 * binding is built, and keeps them in final fields. The view model and theme LiveData are only
 * stored by their setters and handed back by their getters. No setter asks for a rebind and
 * executeBindings is empty, so setting a variable never changes a view.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ThemeColors;

import ui.applications.ApplicationListViewModel;

/**
 * Binding for application_list_fragment: the toolbar, the pull-to-refresh layout and the list of
 * applications, and the view model and theme variables. The layout binds no expressions, so the
 * variables are only held.
 */
public class ApplicationListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  protected ApplicationListViewModel mViewModel;

  @Nullable
  protected LiveData<ThemeColors> mThemeState;

  public ApplicationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The zero passed on is the count of observed local fields, which matches onFieldChange never
    // reporting a change.
    super(bindingComponent, root, 0);
    this.toolbar = root.findViewById(com.zennetec.mobilesky.R.id.toolbar);
    this.swipeRefresh = root.findViewById(com.zennetec.mobilesky.R.id.swipeRefresh);
    this.recyclerView = root.findViewById(com.zennetec.mobilesky.R.id.recyclerView);
    // The root's tag is cleared and then set by setRootTag, which ties this binding to the root
    // view so it can be found from that view.
    root.setTag(null);
    setRootTag(root);
    // This only requests a rebind, and the rebind runs the empty executeBindings, so the first
    // pass leaves the views as inflated.
    invalidateAll();
  }

  public void setViewModel(@Nullable ApplicationListViewModel viewModel) {
    this.mViewModel = viewModel;
  }

  @Nullable
  public ApplicationListViewModel getViewModel() {
    return mViewModel;
  }

  public void setThemeState(@Nullable LiveData<ThemeColors> themeState) {
    this.mThemeState = themeState;
  }

  @Nullable
  public LiveData<ThemeColors> getThemeState() {
    return mThemeState;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false reports every variable id as unknown, so the variables can be set only
    // through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns false every time, since this binding has nothing to bind.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
