/*
 * Abstract data-binding base for a parameter card inflated from parameter_sgv. It holds three
 * views passed by the generated subclass and two container views the constructor finds by id. It
 * also has four variables with abstract setters and three with concrete setters that only assign.
 * Callers create it through inflate and then set the variables. Each getter returns the last
 * stored value, or null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import app.model.ThemeColors;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement;

/**
 * Base of DescriptiveElementBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class DescriptiveElementBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout backgroundFrame;

  @NonNull
  public final TextView labelView;

  @Bindable
  protected DescriptiveElement element;

  /**
   * A LiveData rather than a plain Boolean, so the enabled state can change after binding, unlike
   * selected below, which is a fixed boxed value.
   */
  @Bindable
  protected LiveData<Boolean> enabledLiveData;

  @Bindable
  protected Boolean selected;

  /**
   * Holds LiveData of ThemeColors, the same type as mThemeColors below. They are separate fields,
   * and setting one leaves the other unchanged.
   */
  @Bindable
  protected LiveData<ThemeColors> validationLiveData;

  // The SGV card holder's containers and state (SgvParameterViewHolder).
  public final android.view.ViewGroup container;

  /**
   * Null when parameter_sgv has no view with this id; the same holds for container above.
   */
  public final android.view.ViewGroup itemParameterCardContainer;

  @Bindable
  protected java.lang.Boolean mOffline;

  @Bindable
  protected androidx.lifecycle.LiveData<app.model.ThemeColors> mThemeColors;

  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.Boolean> mIsDark;

  /**
   * Stores the three given views unchanged. container and itemParameterCardContainer come from
   * lookups in _root instead, so only those two can be null.
   */
  protected DescriptiveElementBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      FrameLayout backgroundFrame,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = _root.findViewById(com.zennetec.mobilesky.R.id.container);
    this.itemParameterCardContainer = _root.findViewById(com.zennetec.mobilesky.R.id.item_parameter_card_container);
    this.rootLayout = rootLayout;
    this.backgroundFrame = backgroundFrame;
    this.labelView = labelView;
  }

  public abstract void setElement(@Nullable DescriptiveElement descriptiveElement);

  @Nullable
  public DescriptiveElement getElement() {
    return element;
  }

  public abstract void setEnabledLiveData(@Nullable LiveData<Boolean> liveData);

  @Nullable
  public LiveData<Boolean> getEnabledLiveData() {
    return enabledLiveData;
  }

  public abstract void setSelected(@Nullable Boolean bool);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setValidationLiveData(@Nullable LiveData<ThemeColors> liveData);

  @Nullable
  public LiveData<ThemeColors> getValidationLiveData() {
    return validationLiveData;
  }

  @NonNull
  public static DescriptiveElementBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through inflateInternal with the parameter_sgv layout and the default component.
    // inflateInternal constructs the binding class for that layout and returns it typed as this
    // base.
    return ViewDataBinding.<DescriptiveElementBindingBase>inflateInternal(inflater, com.zennetec.mobilesky.R.layout.parameter_sgv, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Assigns only. The getter returns the value unchanged, null included, and no observer is
   * notified from here.
   */
  public void setOffline(@Nullable java.lang.Boolean offline) {
    this.mOffline = offline;
  }

  @Nullable
  public java.lang.Boolean getOffline() {
    return mOffline;
  }

  public void setThemeColors(@Nullable androidx.lifecycle.LiveData<app.model.ThemeColors> themeColors) {
    this.mThemeColors = themeColors;
  }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getThemeColors() {
    return mThemeColors;
  }

  public void setIsDark(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> isDark) {
    this.mIsDark = isDark;
  }

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getIsDark() {
    return mIsDark;
  }
}
