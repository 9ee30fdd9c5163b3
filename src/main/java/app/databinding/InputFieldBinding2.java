/*
 * Abstract binding for an input card layout: ten views found in the inflated layout, plus four
 * bindable variables that a subclass turns into view updates. Callers supply the event handler,
 * the Input model and two LiveData sources through the abstract setters. Each getter returns the
 * stored field, or null before its setter has run.
 */
package app.databinding;

import android.view.View;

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
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class InputFieldBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatImageView actionIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView hintView;

  @Bindable
  protected ParameterEventHandler record;

  /**
   * The Input model a subclass reads when binding; null until setInput runs.
   */
  @Bindable
  protected Input input;

  /**
   * Both LiveData variables let the binding track later value changes rather than only the object
   * passed to the setter.
   */
  @Bindable
  protected LiveData<Boolean> enabledData;

  @Bindable
  protected LiveData<ThemeColors> stateData;

  /**
   * Each of the ten views is stored as given and declared non-null, so the caller must pass every
   * one.
   */
  protected InputFieldBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CardView cardView, TextView titleView, TextView subtitleView,
      AppCompatImageView iconView, View dividerView, AppCompatImageView actionIcon,
      ConstraintLayout contentLayout, TextView labelView, TextView hintView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.actionIcon = actionIcon;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.hintView = hintView;
  }

  public abstract void setRecord(@Nullable ParameterEventHandler record);

  public abstract void setInput(@Nullable Input input);

  public abstract void setEnabledData(@Nullable LiveData<Boolean> enabledData);

  public abstract void setStateData(@Nullable LiveData<ThemeColors> stateData);

  @Nullable
  public ParameterEventHandler getRecord() {
    return record;
  }

  @Nullable
  public Input getInput() {
    return input;
  }

  @Nullable
  public LiveData<Boolean> getEnabledData() {
    return enabledData;
  }

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return stateData;
  }
}
