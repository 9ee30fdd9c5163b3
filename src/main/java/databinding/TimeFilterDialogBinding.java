/*
 * Exposes the time filter dialog's picker container and its cancel and OK buttons, plus a
 * themeColors variable for the dialog code to read. Setting the variable or calling invalidateAll
 * raises the dirty flag under the instance lock and requests a rebind. The pass only clears the
 * flag, so the buttons and the container get their theme and wiring from the code that uses them,
 * not from here.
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
 * The time filter dialog: a container the time picker is added to, and the cancel and OK buttons.
 */
public class TimeFilterDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout timePickerContainer;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final android.widget.TextView btnOk;

  @Bindable
  protected app.model.ThemeColors themeColors;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  /**
   * Looks up the three views once. The closing invalidateAll leaves a pass pending, so
   * hasPendingBindings is true right after construction.
   */
  public TimeFilterDialogBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.timePickerContainer = root.findViewById(R.id.timePickerContainer);
    this.btnCancel = root.findViewById(R.id.btnCancel);
    this.btnOk = root.findViewById(R.id.btnOk);
    setRootTag(root);
    invalidateAll();
  }

  public void setThemeColors(@Nullable app.model.ThemeColors themeColors) {
    this.themeColors = themeColors;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public app.model.ThemeColors getThemeColors() {
    return themeColors;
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
  public static TimeFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.time_filter_dialog, root, attachToRoot);
  }

  @NonNull
  public static TimeFilterDialogBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
