/*
 * Declares the abstract data binding for the parameter_dropdown layout. A subclass passes in nine
 * bound views, and the constructor looks up three more by id on the root (the value text, the
 * shimmer and the nested input form), storing each once in a final field. Bindable variables live
 * in protected fields and are read through getters. Six setters are abstract. setStatus,
 * setSettings and setExpanded store their value and then forward the same object to setStatusData,
 * setFormState and setFlag, so one object feeds two variables. setLoading only stores its value.
 * inflate builds the binding from the layout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Base of ParameterInputBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class CardBinding extends ViewDataBinding {
  @NonNull
  public final ItemInputActionIconBinding actionIconBinding;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ItemInputActionBinding actionBinding;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView mandatoryIcon;

  @NonNull
  public final CardView inputCard;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ConstraintLayout clickableLayout;

  @Bindable
  protected ParameterEventHandler handler;

  @Bindable
  protected AffectedInputViewHolder formState;

  @Bindable
  protected Input input;

  @Bindable
  protected LiveData<Boolean> enabledData;

  @Bindable
  protected Boolean flag;

  @Bindable
  protected LiveData<ThemeColors> stateData;

  // The dropdown holder's value, loading shimmer, form and state (DropdownViewHolder).
  public final com.zennetec.sdk.mam.ui.views.TextView valueText;

  /**
   * Null when the inflated layout has no shimmer_view, because the constructor uses a plain
   * findViewById with no check; valueText behaves the same way.
   */
  public final android.view.View shimmerView;

  /**
   * Nested binding for input_form_container, or null when that view is absent from the layout.
   */
  public final InputFieldBinding inputFormContainer;

  /**
   * Stays in step with stateData only when set through setStatus; calling setStatusData directly
   * leaves this field unchanged.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStatus;

  /**
   * Only stored: setLoading neither forwards the value nor requests a rebind, and nothing here
   * reads it apart from getLoading.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mLoading;

  @Bindable
  protected app.parameter.ui.AffectedInputViewHolder mSettings;

  @Bindable
  protected java.lang.Boolean mExpanded;

  /**
   * The nine view arguments come from the subclass and are stored exactly as given;
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields with it.
   */
  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionIconBinding actionIconBinding,
      AppCompatImageView iconView,
      FrameLayout inputContainer,
      ItemInputActionBinding actionBinding,
      TextView labelView,
      ImageView mandatoryIcon,
      CardView inputCard,
      TextView hintView,
      ConstraintLayout clickableLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // These lookups run on the root after super, so each of the three extra views is null when the
    // layout lacks its id, instead of raising an error.
    this.valueText = _root.findViewById(com.zennetec.mobilesky.R.id.value_text);
    this.shimmerView = _root.findViewById(com.zennetec.mobilesky.R.id.shimmer_view);
    // DataBindingUtil.bind attaches a binding to the existing input_form_container view with the
    // same binding component. The id is looked up twice: once to test for null and once to bind.
    this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
        ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
    this.actionIconBinding = actionIconBinding;
    this.iconView = iconView;
    this.inputContainer = inputContainer;
    this.actionBinding = actionBinding;
    this.labelView = labelView;
    this.mandatoryIcon = mandatoryIcon;
    this.inputCard = inputCard;
    this.hintView = hintView;
    this.clickableLayout = clickableLayout;
  }

  public abstract void setHandler(@Nullable ParameterEventHandler handler);

  @Nullable
  public ParameterEventHandler getHandler() {
    return handler;
  }

  public abstract void setFormState(@Nullable AffectedInputViewHolder formState);

  @Nullable
  public AffectedInputViewHolder getFormState() {
    return formState;
  }

  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return input;
  }

  public abstract void setEnabledData(@Nullable LiveData<Boolean> enabledData);

  @Nullable
  public LiveData<Boolean> getEnabledData() {
    return enabledData;
  }

  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public Boolean getFlag() {
    return flag;
  }

  public abstract void setStatusData(@Nullable LiveData<ThemeColors> stateData);

  @Nullable
  public LiveData<ThemeColors> getStatusData() {
    return stateData;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates parameter_dropdown under root, attaching only when attachToRoot is
    // true, and returns the binding made for it with the default component. The result is cast to
    // CardBinding, so the layout's generated binding must be one.
    return ViewDataBinding.<CardBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_dropdown, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Stores the LiveData in mStatus and then hands the same instance, null included, to
   * setStatusData.
   */
  public void setStatus(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> status) {
    this.mStatus = status;
    // the row's colours come from the theme it binds as its state data
    setStatusData(status);
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
    return mStatus;
  }

  public void setLoading(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> loading) {
    this.mLoading = loading;
  }

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getLoading() {
    return mLoading;
  }

  /**
   * Same pattern as setStatus: mSettings keeps the holder and setFormState receives it, so both
   * variables are fed by one call.
   */
  public void setSettings(@Nullable app.parameter.ui.AffectedInputViewHolder settings) {
    this.mSettings = settings;
    // the holder's affected-input state is the form state: while rules run on the input the row takes no taps
    setFormState(settings);
  }

  @Nullable
  public app.parameter.ui.AffectedInputViewHolder getSettings() {
    return mSettings;
  }

  /**
   * Null is stored and forwarded as is; no default is applied here, so setFlag also receives null.
   */
  public void setExpanded(@Nullable java.lang.Boolean expanded) {
    this.mExpanded = expanded;
    // the input's actions show the action icon (the binding's flag)
    setFlag(expanded);
  }

  @Nullable
  public java.lang.Boolean getExpanded() {
    return mExpanded;
  }
}
