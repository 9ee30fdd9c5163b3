/*
 * Declares the views and bindable state for a parameter editing screen. It has thirteen public
 * final references, one of them a ScreenHeaderBinding rather than a view, and four bindable
 * values. The constructor only stores what it is given. The setters are abstract for a subclass,
 * and the getters return the protected fields without touching any view.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.ParamType;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

public abstract class ParamEditBinding extends ViewDataBinding {

  public final AppCompatImageView iconView;

  public final TextView labelView;

  public final TextView valueView;

  public final ConstraintLayout container;

  public final ImageView imageView;

  public final ConstraintLayout actionContainer;

  public final TextView hintView;

  public final AppCompatImageView clearIcon;

  public final EditText inputField;

  public final ConstraintLayout rootContainer;

  public final EditText paramInput;

  /**
   * Holds another binding object, so callers reach that layout's views through this field's own
   * members.
   */
  public final ScreenHeaderBinding toolbarBinding;

  public final ui.paramedit.SubmitButton submitButton;

  /**
   * param and paramOption are plain references and start null until their setters run.
   */
  @Bindable
  protected Param param;

  @Bindable
  protected ParamType paramOption;

  /**
   * Both colour sources are LiveData. The fields hold the LiveData objects themselves, not their
   * current values, and either may be null.
   */
  @Bindable
  protected LiveData<ThemeColors> itemLiveData;

  @Bindable
  protected LiveData<ThemeColors> paramLiveData;

  protected ParamEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView iconView, TextView labelView, TextView valueView,
      ConstraintLayout container, ImageView imageView, ConstraintLayout actionContainer,
      TextView hintView, AppCompatImageView clearIcon, EditText inputField,
      ConstraintLayout rootContainer, EditText paramInput, ScreenHeaderBinding toolbarBinding,
      ui.paramedit.SubmitButton submitButton) {
    // _localFieldCount sizes the base class's table of observed fields, which is where LiveData
    // registrations are kept.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
    this.valueView = valueView;
    this.container = container;
    this.imageView = imageView;
    this.actionContainer = actionContainer;
    this.hintView = hintView;
    this.clearIcon = clearIcon;
    this.inputField = inputField;
    this.rootContainer = rootContainer;
    this.paramInput = paramInput;
    this.toolbarBinding = toolbarBinding;
    this.submitButton = submitButton;
  }

  public abstract void setParam(Param param);

  public abstract void setParamOption(ParamType paramOption);

  public abstract void setItemLiveData(LiveData<ThemeColors> itemLiveData);

  public abstract void setParamLiveData(LiveData<ThemeColors> paramLiveData);

  @Nullable
  public Param getParam() {
    return param;
  }

  @Nullable
  public ParamType getParamOption() {
    return paramOption;
  }

  /**
   * Returns the LiveData wrapper itself; callers need getValue() for the colours, and that value
   * may also be null.
   */
  @Nullable
  public LiveData<ThemeColors> getItemLiveData() {
    return itemLiveData;
  }

  @Nullable
  public LiveData<ThemeColors> getParamLiveData() {
    return paramLiveData;
  }
}
