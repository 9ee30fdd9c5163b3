/*
 * Holds the views of an editable parameter field (title, helper and placeholder texts, the value
 * input, a mandatory icon, a divider and several containers), handed in once by a subclass
 * constructor. Two bindable variables sit alongside: a live theme and the Param. Nothing in this
 * class assigns them; getStatusLiveData and getParam just return the protected fields, which stay
 * null until a subclass sets them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ParamFieldBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ParamFieldBindingBase extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView placeholderTextView;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final FrameLayout placeholderLabel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText valueEditText;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout paramTextInlineContainer;

  @NonNull
  public final TextView helperTextView;

  @Bindable
  protected LiveData<ThemeColors> status;

  @Bindable
  protected Param param;

  /**
   * Eleven views arrive in a fixed order. Container, root and paramTextInlineContainer are all
   * ConstraintLayout, and backgroundView and divider are plain View, so a swap among them compiles
   * yet binds the wrong view.
   */
  protected ParamFieldBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView,
      TextView placeholderTextView,
      ImageView mandatoryIcon,
      FrameLayout placeholderLabel,
      ConstraintLayout container,
      TextView titleText,
      EditText valueEditText,
      ConstraintLayout root,
      View divider,
      ConstraintLayout paramTextInlineContainer,
      TextView helperTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.placeholderTextView = placeholderTextView;
    this.mandatoryIcon = mandatoryIcon;
    this.placeholderLabel = placeholderLabel;
    this.container = container;
    this.titleText = titleText;
    this.valueEditText = valueEditText;
    this.root = root;
    this.divider = divider;
    this.paramTextInlineContainer = paramTextInlineContainer;
    this.helperTextView = helperTextView;
  }

  /**
   * Theme setter; the matching getter here is getStatusLiveData, which reads field status.
   */
  public abstract void setItemData(@Nullable LiveData<ThemeColors> statusLiveData);

  @Nullable
  public LiveData<ThemeColors> getStatusLiveData() {
    return status;
  }

  public abstract void setParam(@Nullable Param param);

  @Nullable
  public Param getParam() {
    return param;
  }
}
