/*
 * Binds the redirections screen: the recycler view plus two variables, a DocumentViewModel and a
 * LiveData of theme colours. Setting either one, or calling invalidateAll, raises the dirty flag
 * under the instance lock and requests a rebind; the pass clears the flag and paints the root
 * background from the theme. The view model is stored for callers to read, but the pass never uses
 * it. The LiveData's value is read once per pass rather than observed.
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
 * The redirections screen: the list of redirections, on the theme's background.
 */
public class RedirectionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Bindable
  protected app.report.list.DocumentViewModel viewModel;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeData;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * Passes 0 observable local fields, which matches onFieldChange, so changes inside either
   * variable never trigger a pass on their own.
   */
  public RedirectionsFragmentBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable app.report.list.DocumentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.report.list.DocumentViewModel getViewModel() {
    return viewModel;
  }

  public void setThemeData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeData) {
    this.themeData = themeData;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeData() {
    return themeData;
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
    // Cleared before the background is written, so a setter that runs during this pass raises the
    // flag again and gets another pass.
    synchronized (this) {
      dirty = false;
    }
    app.model.ThemeColors theme = themeData != null ? themeData.getValue() : null;
    // If the LiveData is absent or has no value yet, the background keeps whatever the layout or a
    // previous pass set.
    if (theme != null) {
      getRoot().setBackgroundColor(theme.getBackgroundColor());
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
  public static RedirectionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.redirections_fragment, root, attachToRoot);
  }

  @NonNull
  public static RedirectionsFragmentBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
