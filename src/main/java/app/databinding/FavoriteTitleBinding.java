/*
 * Binds the favorite title layout and writes defaultValue into the input field whenever the
 * bindings run. Each setter and invalidateAll raise the dirty flag under the object's lock and
 * then call requestRebind, which schedules executeBindings. That run clears the flag before
 * writing the text, so a setter call landing mid-run raises it again for another pass. The state
 * variable is stored and returned, but no view reads it. Any rebind, including one caused only by
 * setState, replaces whatever the user typed with defaultValue.
 */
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
 * The title dialog of a favorite: its heading and the title field, which the pending bindings fill with the default title.
 */
public class FavoriteTitleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView heading;

  @NonNull
  public final android.widget.EditText etInput;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> state;

  @Bindable
  protected String defaultValue;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public FavoriteTitleBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    this.heading = root.findViewById(R.id.heading);
    this.etInput = root.findViewById(R.id.etInput);
    setRootTag(root);
    // Starting dirty means hasPendingBindings reports true until the first pass, which fills the
    // field even if no setter is ever called.
    invalidateAll();
  }

  public void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> state) {
    this.state = state;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
    return state;
  }

  public void setDefaultValue(@Nullable String defaultValue) {
    this.defaultValue = defaultValue;
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Nullable
  public String getDefaultValue() {
    return defaultValue;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false means the generic variable path sets nothing; callers must use setState and
    // setDefaultValue.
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
    // A null defaultValue empties the field, since TextView treats null text as empty.
    etInput.setText(defaultValue);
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
  public static FavoriteTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding comes from the framework's mapper for favorite_title; the result works as this
    // type only if the mapper links that layout to this class.
    return DataBindingUtil.inflate(inflater, R.layout.favorite_title, root, attachToRoot);
  }

  @NonNull
  public static FavoriteTitleBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
