/*
 * Abstract data-binding base for a choice-summary parameter row inflated from
 * parameter_choice_summary. The generated subclass passes eight resolved views, two of them nested
 * bindings. The constructor adds a value text found by id and an InputFieldBinding made by binding
 * the view with id input_form_container. Five variables are written through abstract setters and
 * three through concrete setters that only assign. Every getter returns its stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Base of ParameterInputBinding8: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DetailBinding2 extends ViewDataBinding {
  /**
   * A nested binding for an included action layout; its views are reached through it rather than
   * as fields of this class.
   */
  @NonNull
  public final ItemInputActionBinding actionsBinding;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout inputFrame;

  /**
   * Typed InputFieldBinding2, unlike inputFormContainer below, which is an InputFieldBinding built
   * in the constructor. The two are separate objects from separate sources.
   */
  @NonNull
  public final InputFieldBinding2 inputBinding;

  @NonNull
  public final ImageView containerView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ConstraintLayout clickView;

  @Bindable
  protected LiveData<ThemeColors> stateData;

  /**
   * One of two separate enabled variables: this LiveData and the boxed Boolean below. Each has its
   * own setter and field, and setting one leaves the other unchanged.
   */
  @Bindable
  protected LiveData<Boolean> enabledData;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected Input input;

  @Bindable
  protected ParameterEventHandler actionHandler;

  // The choice summary holder's value, form and state (ParameterChoiceViewHolder).
  public final com.zennetec.sdk.mam.ui.views.TextView valueText;

  public final InputFieldBinding inputFormContainer;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStatus;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mDarkMode;

  @Bindable
  protected java.lang.Boolean mHasActions;

  /**
   * The eight view parameters arrive already resolved from the subclass. They are stored unchanged
   * after the two lookups, which read _root directly.
   */
  protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionBinding actionsBinding,
      AppCompatImageView iconView,
      FrameLayout inputFrame,
      InputFieldBinding2 inputBinding,
      ImageView containerView,
      TextView labelView,
      TextView hintView,
      ConstraintLayout clickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueText = _root.findViewById(com.zennetec.mobilesky.R.id.value_text);
    // Looks up input_form_container twice: once for the null test and once to bind. When the view
    // exists, DataBindingUtil.bind returns its binding using this same component cast to
    // DataBindingComponent. When it is missing, the field is set to null and bind is never called.
    this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
        ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
    this.actionsBinding = actionsBinding;
    this.iconView = iconView;
    this.inputFrame = inputFrame;
    this.inputBinding = inputBinding;
    this.containerView = containerView;
    this.labelView = labelView;
    this.hintView = hintView;
    this.clickView = clickView;
  }

  /**
   * Implemented by the subclass. getStateData returns stateData, not mStatus, although both hold
   * LiveData of ThemeColors.
   */
  public abstract void setStateData(@Nullable LiveData<ThemeColors> StateData);

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return stateData;
  }

  public abstract void setEnabledData(@Nullable LiveData<Boolean> enabledData);

  @Nullable
  public LiveData<Boolean> getEnabledData() {
    return enabledData;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return enabled;
  }

  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return input;
  }

  public abstract void setActionHandler(@Nullable ParameterEventHandler actionHandler);

  @Nullable
  public ParameterEventHandler getActionHandler() {
    return actionHandler;
  }

  @NonNull
  public static DetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates parameter_choice_summary with the default component. inflateInternal picks the
    // binding class for that layout, so the result is the generated subclass typed as this base.
    return ViewDataBinding.<DetailBinding2>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_choice_summary, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> status) {
    this.mStatus = status;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
    return mStatus;
  }

  public void setDarkMode(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> darkMode) {
    this.mDarkMode = darkMode;
  }

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getDarkMode() {
    return mDarkMode;
  }

  /**
   * Assigns only; a null passed here comes back as null from getHasActions.
   */
  public void setHasActions(@Nullable java.lang.Boolean hasActions) {
    this.mHasActions = hasActions;
  }

  @Nullable
  public java.lang.Boolean getHasActions() {
    return mHasActions;
  }
}
