package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

/**
 * The fentelin header included in the indoor map screen (include_fentelin_header, MapScreenBinding4's
 * footer slot). Its screen passes it the theme LiveData it hands every include.
 */
public class FooterBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<ThemeColors> state;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FooterBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setState(@Nullable LiveData<ThemeColors> state) {
    this.state = state;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /** The views are driven by their users directly; the variable is kept for them to read. */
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
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.include_fentelin_header, root, attachToRoot);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
