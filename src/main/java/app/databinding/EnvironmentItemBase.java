/*
 * Abstract base that fixes the seven views of an environment list row and the three bindable
 * variables a subclass must accept: a theme LiveData stored as state, an enabled flag and an
 * EnvironmentModel. The constructor takes views that are already found and assigns each one once,
 * so the fields stay final for the binding's life. The setters are abstract, and the getters read
 * the protected fields directly, so a getter returns a new value only after a subclass setter has
 * stored it.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of EnvironmentItemBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class EnvironmentItemBase extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView enabledText;

  @NonNull
  public final android.view.View environmentDivider;

  @NonNull
  public final android.widget.FrameLayout environmentFrame;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView nameText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView typeText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView urlText;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView wrongText;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> state;

  @Bindable
  protected boolean enabled;

  @Bindable
  protected com.zennetec.sdk.auth.environments.EnvironmentModel environment;

  /**
   * The views arrive in the order enabledText, environmentDivider, environmentFrame, nameText,
   * typeText, urlText, wrongText. Five of them share the TextView type, so passing them in another
   * order compiles and assigns the wrong view to a field.
   */
  protected EnvironmentItemBase(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextView enabledText,
      android.view.View environmentDivider,
      android.widget.FrameLayout environmentFrame,
      com.zennetec.sdk.mam.ui.views.TextView nameText,
      com.zennetec.sdk.mam.ui.views.TextView typeText,
      com.zennetec.sdk.mam.ui.views.TextView urlText,
      com.zennetec.sdk.mam.ui.views.TextView wrongText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enabledText = enabledText;
    this.environmentDivider = environmentDivider;
    this.environmentFrame = environmentFrame;
    this.nameText = nameText;
    this.typeText = typeText;
    this.urlText = urlText;
    this.wrongText = wrongText;
  }

  /**
   * Abstract: the subclass decides whether storing a new theme LiveData triggers a rebind.
   */
  public abstract void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> State);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
    return state;
  }

  public abstract void setEnabled(@Nullable boolean Enabled);

  @Nullable
  public boolean getEnabled() {
    return enabled;
  }

  public abstract void setEnvironment(@Nullable com.zennetec.sdk.auth.environments.EnvironmentModel Environment);

  @Nullable
  public com.zennetec.sdk.auth.environments.EnvironmentModel getEnvironment() {
    return environment;
  }
}
