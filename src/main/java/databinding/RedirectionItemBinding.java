/*
 * Binds one redirection row. The pass writes the redirection's title into titleText and, when the
 * theme LiveData holds a value, applies its title text colour. Each setter and invalidateAll set
 * the dirty flag under the instance lock and request a rebind, and the pass clears the flag before
 * touching the views. The LiveData is read once per pass and is not observed, so a later theme
 * value shows only after another setter call or invalidateAll.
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
 * One redirection row: the redirection's title in the theme's title colour.
 */
public class RedirectionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleText;

  @Bindable
  protected com.zennetec.sdk.rest.models.general.Redirection redirection;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> themeData;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public RedirectionItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.titleText = root.findViewById(R.id.titleText);
    setRootTag(root);
    invalidateAll();
  }

  public void setRedirection(@Nullable com.zennetec.sdk.rest.models.general.Redirection redirection) {
    this.redirection = redirection;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public com.zennetec.sdk.rest.models.general.Redirection getRedirection() {
    return redirection;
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
    // Clearing first means a setter called while the views are being written sets the flag again
    // and schedules a further pass, instead of being lost.
    synchronized (this) {
      dirty = false;
    }
    // A null redirection sets null text, which empties the row, so a reused row never keeps a
    // previous title.
    titleText.setText(redirection != null ? redirection.getTitle() : null);
    app.model.ThemeColors theme = themeData != null ? themeData.getValue() : null;
    // Without a theme value the colour is left as it is, for example the colour from a previous
    // pass or from the layout.
    if (theme != null) {
      titleText.setTextColor(theme.getTitleTextColor());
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
  public static RedirectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedirectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.redirection_item, root, attachToRoot);
  }

  @NonNull
  public static RedirectionItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
