/*
 * Holds the views and bindable variables of a parameter input row that shows a signature. The row
 * has a label, a value, a category, mandatory and action icons, a signature image and two
 * input-field bindings. Instances come from inflate, which has the data binding library inflate
 * parameter_signature and build its binding. The constructor stores the views passed in and looks
 * up three more by id. Nine variables have abstract setters for the concrete binding, and seven
 * have concrete setters here that only store the value. Several of these share a type but are
 * separate fields.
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
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.storage.SecureStorage;

/**
 * Base of ParameterInputItemBinding2: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseParameterInputBinding extends ViewDataBinding {
  /**
   * Binding of an included layout that holds the row's action buttons. Its own views are reached
   * through it.
   */
  @NonNull
  public final ItemInputActionBinding actionsBinding;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final FrameLayout inputContent;

  @NonNull
  public final InputFieldBinding2 inputBinding;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final ImageView mandatoryIndicator;

  @NonNull
  public final AppCompatImageView signatureImage;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ConstraintLayout inputContainer;

  /**
   * LiveData of theme colours with the same type as mThemeColors, but a different variable with an
   * abstract setter.
   */
  @Bindable
  protected LiveData<ThemeColors> valueData;

  @Bindable
  protected Boolean compact;

  @Bindable
  protected LiveData<Boolean> enabledData;

  /**
   * input, storage and parameter have abstract setters. mFileVault and mParameterViewModel below
   * carry the same types with concrete setters, so setting one leaves the other unchanged.
   */
  @Bindable
  protected Input input;

  @Bindable
  protected SecureStorage storage;

  @Bindable
  protected ParameterEventHandler handler;

  @Bindable
  protected Boolean indented;

  @Bindable
  protected Boolean trailing;

  @Bindable
  protected ParameterViewModel parameter;

  // The signature holder's value layout, placeholder, form and state (SignatureViewHolder).
  public final android.view.View valueLayout;

  public final com.zennetec.sdk.mam.ui.views.TextView tvPlaceholder;

  public final InputFieldBinding inputFormContainer;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mDarkMode;

  @Bindable
  protected java.lang.Boolean mHasActions;

  @Bindable
  protected java.lang.Boolean mShowCategory;

  @Bindable
  protected java.lang.Boolean mFormContentVisible;

  @Bindable
  protected com.zennetec.storage.SecureStorage mFileVault;

  @Bindable
  protected com.zennetec.mobilesky.parameter.ParameterViewModel mParameterViewModel;

  protected BaseParameterInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionBinding actionsBinding,
      TextView categoryView,
      FrameLayout inputContent,
      InputFieldBinding2 inputBinding,
      AppCompatImageView actionIcon,
      ImageView mandatoryIndicator,
      AppCompatImageView signatureImage,
      TextView labelView,
      TextView valueView,
      ConstraintLayout inputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    // These views are looked up from the root instead of passed in, so each is null when the
    // inflated layout has no view with that id.
    this.valueLayout = _root.findViewById(com.zennetec.mobilesky.R.id.value_layout);
    this.tvPlaceholder = _root.findViewById(com.zennetec.mobilesky.R.id.tv_placeholder);
    // The included form is bound only when its view exists, and is null otherwise. A null binding
    // component passes the cast, but a non-null one must implement DataBindingComponent or a
    // ClassCastException is thrown. The view is looked up twice, once for the test and once to
    // bind it.
    this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
        ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
    this.actionsBinding = actionsBinding;
    this.categoryView = categoryView;
    this.inputContent = inputContent;
    this.inputBinding = inputBinding;
    this.actionIcon = actionIcon;
    this.mandatoryIndicator = mandatoryIndicator;
    this.signatureImage = signatureImage;
    this.labelView = labelView;
    this.valueView = valueView;
    this.inputContainer = inputContainer;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and whether it is observed.
   * The getter returns the field, which may be null.
   */
  public abstract void setValueData(@Nullable LiveData<ThemeColors> valueData);

  @Nullable
  public LiveData<ThemeColors> getValueData() {
    return valueData;
  }

  public abstract void setCompact(@Nullable Boolean compact);

  @Nullable
  public Boolean getCompact() {
    return compact;
  }

  public abstract void setEnabledData(@Nullable LiveData<Boolean> enabledData);

  @Nullable
  public LiveData<Boolean> getEnabledData() {
    return enabledData;
  }

  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return input;
  }

  public abstract void setStorage(@Nullable SecureStorage storage);

  @Nullable
  public SecureStorage getStorage() {
    return storage;
  }

  public abstract void setHandler(@Nullable ParameterEventHandler handler);

  @Nullable
  public ParameterEventHandler getHandler() {
    return handler;
  }

  public abstract void setIndented(@Nullable Boolean indented);

  @Nullable
  public Boolean getIndented() {
    return indented;
  }

  public abstract void setTrailing(@Nullable Boolean trailing);

  @Nullable
  public Boolean getTrailing() {
    return trailing;
  }

  public abstract void setParameter(@Nullable ParameterViewModel parameter);

  @Nullable
  public ParameterViewModel getParameter() {
    return parameter;
  }

  /**
   * Inflates with the default component. When attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static BaseParameterInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseParameterInputBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_signature, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * From here down the setters only assign their field, and nothing in this class requests a
   * rebind. Any effect on the views depends on a later rebind reading the field.
   */
  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.mThemeColors = themeColors;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return mThemeColors;
  }

  /**
   * Dark mode arrives as LiveData of Boolean. Because the value is only stored, no observer is
   * registered for it here.
   */
  public void setDarkMode(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> darkMode) {
    this.mDarkMode = darkMode;
  }

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getDarkMode() {
    return mDarkMode;
  }

  public void setHasActions(@Nullable java.lang.Boolean hasActions) {
    this.mHasActions = hasActions;
  }

  @Nullable
  public java.lang.Boolean getHasActions() {
    return mHasActions;
  }

  public void setShowCategory(@Nullable java.lang.Boolean showCategory) {
    this.mShowCategory = showCategory;
  }

  @Nullable
  public java.lang.Boolean getShowCategory() {
    return mShowCategory;
  }

  /**
   * A boxed Boolean, so null is a third state that this class does not map to true or false.
   */
  public void setFormContentVisible(@Nullable java.lang.Boolean formContentVisible) {
    this.mFormContentVisible = formContentVisible;
  }

  @Nullable
  public java.lang.Boolean getFormContentVisible() {
    return mFormContentVisible;
  }

  public void setFileVault(@Nullable com.zennetec.storage.SecureStorage fileVault) {
    this.mFileVault = fileVault;
  }

  @Nullable
  public com.zennetec.storage.SecureStorage getFileVault() {
    return mFileVault;
  }

  /**
   * Separate from parameter, which setParameter sets. Assigning one leaves the other unchanged.
   */
  public void setParameterViewModel(@Nullable com.zennetec.mobilesky.parameter.ParameterViewModel parameterViewModel) {
    this.mParameterViewModel = parameterViewModel;
  }

  @Nullable
  public com.zennetec.mobilesky.parameter.ParameterViewModel getParameterViewModel() {
    return mParameterViewModel;
  }
}
