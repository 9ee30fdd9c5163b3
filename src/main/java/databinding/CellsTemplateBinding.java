/*
 * Data binding for the cells_template layout, holding the header text, list and container views
 * plus a view model and a live theme-colour source. Setting either variable, or calling
 * invalidateAll, marks the binding dirty and requests a rebind. The rebind clears the flag and
 * colours the header title from the theme's current value. setVariable accepts no id, so variables
 * reach the binding only through the typed setters.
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
 * The cells screen: the header text, the cells list and the container the cells presenter attaches to.
 */
public class CellsTemplateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.FrameLayout container;

  @Bindable
  protected app.cells.TemplateViewModel viewModel;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> screenHeaderProvider;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * The closing invalidateAll schedules the first binding pass right after the views are found.
   */
  public CellsTemplateBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.headerText = root.findViewById(R.id.headerText);
    this.recyclerView = root.findViewById(R.id.recyclerView);
    this.container = root.findViewById(R.id.container);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable app.cells.TemplateViewModel viewModel) {
    this.viewModel = viewModel;
    // The flag is written under the same lock that the synchronized hasPendingBindings reads it
    // with, so both see one consistent value.
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.cells.TemplateViewModel getViewModel() {
    return viewModel;
  }

  public void setScreenHeaderProvider(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> screenHeaderProvider) {
    this.screenHeaderProvider = screenHeaderProvider;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getScreenHeaderProvider() {
    return screenHeaderProvider;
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
    // The LiveData's current value is read once per pass and is not observed here, so a later
    // theme change reaches the header only after another setter call or invalidateAll.
    app.model.ThemeColors theme = screenHeaderProvider != null ? screenHeaderProvider.getValue() : null;
    // With no provider, or a provider that holds no value yet, the header keeps the colour the
    // layout gave it.
    if (theme != null) {
      headerText.setTextColor(theme.getTitleTextColor());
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
  public static CellsTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellsTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, a null root makes attachToRoot have no effect and the view comes
    // back unattached.
    return DataBindingUtil.inflate(inflater, R.layout.cells_template, root, attachToRoot);
  }

  @NonNull
  public static CellsTemplateBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
