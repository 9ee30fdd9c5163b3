/*
 * Abstract binding base for the date/time parameter row. It holds the value text, a shimmer
 * placeholder view and a nested InputFieldBinding for the included form, plus six bindable
 * variables. inflate always inflates parameter_date_time with DataBindingUtil's default component.
 * The subclass constructor supplies the resolved views and implements every setter. Five of the
 * six variables have getters here; mHandler has none and is read directly by the subclass when the
 * row is tapped.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * Binding base of the date/time input row (parameter_date_time): the formatted value, its loading
 * shimmer and the included comment/attachment form of the input.
 */
public abstract class DateTimeBinding extends ViewDataBinding {
  @NonNull
  public final TextView valueTextView;

  @NonNull
  public final View shimmerView;

  /**
   * This is a nested binding for the included layout rather than a plain view, so its own fields
   * reach the form's children.
   */
  @NonNull
  public final InputFieldBinding inputFormContainer;

  @Bindable
  protected Input mInput;
  @Bindable
  protected AffectedInputViewHolder mInputFormHelper;
  @Bindable
  protected LiveData<ThemeColors> mThemeColors;
  @Bindable
  protected LiveData<Boolean> mIsDark;
  /**
   * It is a boxed Boolean, so it is null until a value is set.
   */
  @Bindable
  protected Boolean mHasInputActions;
  /** The screen that a tap on the row opens the date picker in. */
  @Bindable
  protected app.action.ParameterEventHandler mHandler;

  /**
   * The views arrive already resolved. This constructor only stores them after passing the first
   * three arguments to ViewDataBinding.
   */
  protected DateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueTextView, View shimmerView, InputFieldBinding inputFormContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.valueTextView = valueTextView;
    this.shimmerView = shimmerView;
    this.inputFormContainer = inputFormContainer;
  }

  @NonNull
  public static DateTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike DateBinding, there is no overload taking a component, so the default component is
    // always used.
    return ViewDataBinding.<DateTimeBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_date_time, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setInput(@Nullable Input input);

  public abstract void setInputFormHelper(@Nullable AffectedInputViewHolder inputFormHelper);

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  public abstract void setIsDark(@Nullable LiveData<Boolean> isDark);

  public abstract void setHasInputActions(@Nullable Boolean hasInputActions);

  public abstract void setHandler(@Nullable app.action.ParameterEventHandler handler);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public AffectedInputViewHolder getInputFormHelper() {
    return mInputFormHelper;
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
  public Boolean getHasInputActions() {
    return mHasInputActions;
  }
}
