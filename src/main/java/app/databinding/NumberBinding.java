/*
 * Abstract data binding for the parameter_boolean layout. It pairs a switch and a checkbox, each
 * in a LinearLayout beside a shimmer view, with a nested binding for the input form. The static
 * inflate method creates an instance through ViewDataBinding inflation with the default binding
 * component. The constructor then stores the seven references in final fields. Eight bindable
 * variables sit in protected fields, each read by a plain getter, while all eight setters are
 * abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Binding base of the boolean input row (parameter_boolean): a switch and a checkbox, each in a
 * container with its own loading shimmer (the render type decides which one shows), and the
 * included comment/attachment form of the input.
 */
public abstract class NumberBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final View shimmerViewSwitch;

  @NonNull
  public final LinearLayout checkBoxContainer;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View shimmerViewCheckBox;

  /**
   * The input form is held as a nested binding, so its views are reached through this object
   * rather than directly from this class.
   */
  @NonNull
  public final InputFieldBinding inputFormContainer;

  /**
   * Each getter below returns its field unchanged, so a variable that was never assigned reads as
   * null.
   */
  @Bindable
  protected Input mInput;
  @Bindable
  protected ParameterEventHandler mEventHandler;
  @Bindable
  protected AffectedInputViewHolder mFormItem;
  /**
   * This is a boxed Boolean, so besides true and false it can be null, and unboxing it directly
   * would throw a NullPointerException in that case.
   */
  @Bindable
  protected Boolean mChecked;
  /**
   * mThemeColors and mIsDark are LiveData holders: their getters return the holder itself, and the
   * current value must be read from it and may be null.
   */
  @Bindable
  protected LiveData<ThemeColors> mThemeColors;
  @Bindable
  protected LiveData<Boolean> mIsDark;
  @Bindable
  protected Boolean mHasActions;
  @Bindable
  protected Boolean mInfoButtonVisible;

  protected NumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout switchContainer, SwitchCompat switchView, View shimmerViewSwitch,
      LinearLayout checkBoxContainer, CheckBox checkBox, View shimmerViewCheckBox,
      InputFieldBinding inputFormContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchContainer = switchContainer;
    this.switchView = switchView;
    this.shimmerViewSwitch = shimmerViewSwitch;
    this.checkBoxContainer = checkBoxContainer;
    this.checkBox = checkBox;
    this.shimmerViewCheckBox = shimmerViewCheckBox;
    this.inputFormContainer = inputFormContainer;
  }

  /**
   * Inflates parameter_boolean through inflateInternal with DataBindingUtil's default component,
   * so no custom binding component is passed. root may be null, and attachToRoot decides whether
   * the new view is added to it.
   */
  @NonNull
  public static NumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<NumberBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_boolean, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every setter here is abstract, so what setting a value does is decided by the concrete
   * subclass, and the getters below never call these setters.
   */
  public abstract void setInput(@Nullable Input input);

  public abstract void setEventHandler(@Nullable ParameterEventHandler eventHandler);

  public abstract void setFormItem(@Nullable AffectedInputViewHolder formItem);

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  public abstract void setIsDark(@Nullable LiveData<Boolean> isDark);

  public abstract void setHasActions(@Nullable Boolean hasActions);

  public abstract void setInfoButtonVisible(@Nullable Boolean infoButtonVisible);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public ParameterEventHandler getEventHandler() {
    return mEventHandler;
  }

  @Nullable
  public AffectedInputViewHolder getFormItem() {
    return mFormItem;
  }

  @Nullable
  public Boolean getChecked() {
    return mChecked;
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }

  @Nullable
  public LiveData<Boolean> getIsDark() {
    return mIsDark;
  }

  @Nullable
  public Boolean getHasActions() {
    return mHasActions;
  }

  @Nullable
  public Boolean getInfoButtonVisible() {
    return mInfoButtonVisible;
  }
}
