/*
 * Finds the toolbar, the scanner container, the trust key field and the submit button once, at
 * construction, using ids from ViewIds rather than the app's R class. The theme colours and the
 * view model are only stored by their setters and returned by their getters. Nothing is rebound
 * when either changes, because executeBindings is empty and setVariable accepts no id.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.adaptive_auth.res.ViewIds;
import com.zennetec.adaptive_auth.ui.ScanQrViewModel;

/**
 * Binding for adaptive_auth_activity_scan_qr: the toolbar, the scanner's container, the trust key
 * field and the submit button, and the theme colours and view model variables. The layout binds no
 * expressions, so the variables are only held.
 */
public class ScanQrBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout scannerContainer;

  @NonNull
  public final EditText trustKeyValueEditText;

  @NonNull
  public final Button submitButton;

  @Nullable
  protected LiveData<ThemeColors> mThemeColors;

  @Nullable
  protected ScanQrViewModel mViewModel;

  public ScanQrBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Zero local fields are observed, which is why onFieldChange never reports a change.
    super(bindingComponent, root, 0);
    this.toolbar = root.findViewById(ViewIds.toolbar);
    this.scannerContainer = root.findViewById(ViewIds.scannerContainer);
    this.trustKeyValueEditText = root.findViewById(ViewIds.trustKeyValueEditText);
    this.submitButton = root.findViewById(ViewIds.submitButton);
    // The tag is cleared and then set by setRootTag, so the binding can later be found from the
    // root view.
    root.setTag(null);
    setRootTag(root);
    // The rebind this requests runs the empty executeBindings, so the views stay as inflated.
    invalidateAll();
  }

  public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
    this.mThemeColors = themeColors;
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }

  public void setViewModel(@Nullable ScanQrViewModel viewModel) {
    // The view model is stored without being passed to any view, and no rebind is requested.
    this.mViewModel = viewModel;
  }

  @Nullable
  public ScanQrViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Always false: variables go through setThemeColors and setViewModel, not through a variable
    // id.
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
    // Nothing is ever pending, because no expression is bound.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
