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
 * The toolbar included at the top of the list screens.
 */
public class CabrilloToolbarBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.nowviews.ThemedToolbar toolbar;

  /** The screen title inside the toolbar. */
  @NonNull
  public final android.widget.TextView title;

  /** The logo shown in the toolbar before sign-in. */
  @NonNull
  public final android.widget.ImageView preloginLogo;

  /** The theme the toolbar observes once attached (OfflineListBinding passes its state). */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStateData;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public CabrilloToolbarBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.toolbar = root.findViewById(R.id.toolbar);
    this.title = root.findViewById(R.id.title);
    this.preloginLogo = root.findViewById(R.id.prelogin_logo);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  public void setStateData(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> stateData) {
    this.mStateData = stateData;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStateData() {
    return mStateData;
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
    if (mStateData != null && toolbar != null) {
      toolbar.setThemeColors(mStateData);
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
  public static CabrilloToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CabrilloToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.toolbar_cabrillo, root, attachToRoot);
  }

  @NonNull
  public static CabrilloToolbarBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
