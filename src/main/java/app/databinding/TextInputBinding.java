/*
 * Base for a text input form binding: an edit text, its TextInputLayout, an indent line, a
 * progress bar and a title, all fixed at construction, plus one LiveData of theme colours named
 * state. The constructor forwards the component, root and local field count to ViewDataBinding and
 * stores the views. setState is abstract, so observing the LiveData and rebinding are left to the
 * subclass; getState returns the stored LiveData, not its value.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of TextInputFormBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class TextInputBinding extends ViewDataBinding {
  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextInputEditText inputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  @NonNull
  public final android.view.View indentLine;

  @NonNull
  public final android.widget.ProgressBar inputProgress;

  @NonNull
  public final com.zennetec.sdk.mam.ui.views.TextView inputTitle;

  /**
   * Null until a subclass's setState stores a value.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> state;

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.zennetec.sdk.mam.ui.views.TextInputEditText inputEditText,
      com.google.android.material.textfield.TextInputLayout inputLayout,
      android.view.View indentLine,
      android.widget.ProgressBar inputProgress,
      com.zennetec.sdk.mam.ui.views.TextView inputTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.indentLine = indentLine;
    this.inputProgress = inputProgress;
    this.inputTitle = inputTitle;
  }

  public abstract void setState(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> State);

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
    return state;
  }
}
