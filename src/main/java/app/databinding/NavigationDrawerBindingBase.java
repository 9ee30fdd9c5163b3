/*
 * Abstract base for a drawer binding with one view, the NavigationView, and two variables. One is
 * an enabled LiveData and the other a plain ThemeColors value. Each is returned by its getter and
 * set through the subclass's abstract setter.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.google.android.material.navigation.NavigationView;

/**
 * Base of NavigationDrawerBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class NavigationDrawerBindingBase extends ViewDataBinding {
  @NonNull
  public final NavigationView navigationView;

  /**
   * Its accessors are setEnabled and getEnabled, not names built from the field.
   */
  @Bindable
  protected LiveData<Boolean> enabledLiveData;

  /**
   * Unlike enabledLiveData, this is held as a plain value rather than as LiveData.
   */
  @Bindable
  protected ThemeColors themeColors;

  protected NavigationDrawerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
  }

  public abstract void setEnabled(@Nullable LiveData<Boolean> Enabled);

  @Nullable
  public LiveData<Boolean> getEnabled() {
    return enabledLiveData;
  }

  public abstract void setThemeColors(@Nullable ThemeColors ThemeColors);

  @Nullable
  public ThemeColors getThemeColors() {
    return themeColors;
  }
}
