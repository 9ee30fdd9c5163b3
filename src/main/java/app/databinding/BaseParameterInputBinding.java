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
  @NonNull
  public final ItemInputActionBinding BindingAdapters;

  @NonNull
  public final TextView SignatureBindingAdapters;

  @NonNull
  public final FrameLayout ColorUtils;

  @NonNull
  public final InputFieldBinding2 SourceBindingAdapters;

  @NonNull
  public final AppCompatImageView actionsBinding;

  @NonNull
  public final ImageView inputBinding;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final TextView categoryView;

  @NonNull
  public final TextView mandatoryIndicator;

  @NonNull
  public final ConstraintLayout inputContainer;

  @Bindable
  protected LiveData<ThemeColors> valueData;

  @Bindable
  protected Boolean compact;

  @Bindable
  protected LiveData<Boolean> enabledData;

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

  protected BaseParameterInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionBinding BindingAdapters,
      TextView SignatureBindingAdapters,
      FrameLayout ColorUtils,
      InputFieldBinding2 SourceBindingAdapters,
      AppCompatImageView actionsBinding,
      ImageView inputBinding,
      AppCompatImageView actionIcon,
      TextView categoryView,
      TextView mandatoryIndicator,
      ConstraintLayout inputContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.SignatureBindingAdapters = SignatureBindingAdapters;
    this.ColorUtils = ColorUtils;
    this.SourceBindingAdapters = SourceBindingAdapters;
    this.actionsBinding = actionsBinding;
    this.inputBinding = inputBinding;
    this.actionIcon = actionIcon;
    this.categoryView = categoryView;
    this.mandatoryIndicator = mandatoryIndicator;
    this.inputContainer = inputContainer;
  }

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

  @NonNull
  public static BaseParameterInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BaseParameterInputBinding>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_signature, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
