/*
 * Declares the views of the reference row, including the included form binding, and eight bindable
 * variables, each with an abstract setter. Seven of the variables have getters; mHandler is set
 * through setHandler but has no getter. The static inflate builds parameter_reference through
 * ViewDataBinding.inflateInternal with the default component, so the object it returns is whatever
 * binding class is registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Binding base of the reference input row (parameter_reference): the selected value(s) in a
 * clickable value layout (spoken as the selected or the empty values text), its loading shimmer
 * and the included comment/attachment form of the input.
 */
public abstract class RankingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout valueContainer;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView selectedValuesText;

  @NonNull
  public final TextView emptyValuesText;

  @NonNull
  public final View shimmerView;

  /**
   * A binding object of its own for the included form; its bindings run separately from this
   * row's.
   */
  @NonNull
  public final InputFieldBinding inputFormContainer;

  @Bindable
  protected Input mInput;
  @Bindable
  protected AffectedInputViewHolder mFormItem;
  /**
   * A Boolean rather than a boolean, so it has three states; RankingBindingImpl treats null like
   * TRUE and only an explicit FALSE as disabled.
   */
  @Bindable
  protected Boolean mIsEnabled;
  /**
   * Held as LiveData; RankingBindingImpl reads the current value during a bind pass and does not
   * observe later changes.
   */
  @Bindable
  protected LiveData<ThemeColors> mThemeColors;
  @Bindable
  protected LiveData<Boolean> mIsDark;
  @Bindable
  protected Boolean mHasActions;
  @Bindable
  protected Boolean mInfoButtonVisible;
  /** The screen that a tap on the row opens the input's list in. */
  @Bindable
  protected app.action.ParameterEventHandler mHandler;

  protected RankingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout valueContainer, LinearLayout valueLayout, TextView valueText,
      TextView selectedValuesText, TextView emptyValuesText, View shimmerView,
      InputFieldBinding inputFormContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueContainer = valueContainer;
    this.valueLayout = valueLayout;
    this.valueText = valueText;
    this.selectedValuesText = selectedValuesText;
    this.emptyValuesText = emptyValuesText;
    this.shimmerView = shimmerView;
    this.inputFormContainer = inputFormContainer;
  }

  @NonNull
  public static RankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a root and attachToRoot true, the row is added to root; with attachToRoot false, root
    // only supplies layout params, and with a null root neither happens.
    return ViewDataBinding.<RankingBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_reference, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Which setters schedule a rebind is up to the subclass; in RankingBindingImpl only setInput,
   * setIsEnabled and setThemeColors do.
   */
  public abstract void setInput(@Nullable Input input);

  public abstract void setFormItem(@Nullable AffectedInputViewHolder formItem);

  public abstract void setIsEnabled(@Nullable Boolean isEnabled);

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  public abstract void setIsDark(@Nullable LiveData<Boolean> isDark);

  public abstract void setHasActions(@Nullable Boolean hasActions);

  public abstract void setInfoButtonVisible(@Nullable Boolean infoButtonVisible);

  public abstract void setHandler(@Nullable app.action.ParameterEventHandler handler);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public AffectedInputViewHolder getFormItem() {
    return mFormItem;
  }

  @Nullable
  public Boolean getIsEnabled() {
    return mIsEnabled;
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
