package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.auth.environments.EnvironmentModel;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

/**
 * Binding contract for the environment entry layout. Theme colors arrive as LiveData, so a
 * subclass can rebind when the colors change.
 */
public abstract class EnvironmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editEnvironment;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView heading;

  @Bindable
  protected LiveData<ThemeColors> mState;

  @Bindable
  protected EnvironmentModel mEnvironment;

  protected EnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editEnvironment, TextView subtitle, TextView heading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editEnvironment = editEnvironment;
    this.subtitle = subtitle;
    this.heading = heading;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  public abstract void setEnvironment(@Nullable EnvironmentModel environment);

  /**
   * Uses the default binding component that DataBindingUtil has set.
   */
  @NonNull
  public static EnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnvironmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching. The caller adds the root view. The cast holds
    // only if the ENVIRONMENT layout is a data-binding layout of this type.
    return (EnvironmentBinding)inflateInternal(inflater, ResourceIdsMain.ENVIRONMENT, null, false, component);
  }
}
