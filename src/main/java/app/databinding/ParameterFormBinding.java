/*
 * Holds the views of a parameter form row, covering the name and value edit fields, a list detail
 * panel and a number slider, together with ten bindable inputs. The concrete subclass passes 27
 * views to the constructor, and the constructor also looks up 15 views by id in the root and binds
 * a nested input form binding when its container is present. Every bindable input has an abstract
 * setter and a getter that returns the protected field. Both inflate methods inflate the parameter
 * form layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.injection.domain.SliderModel;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.parameter.view.ParameterNumberSlider;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterFormBinding extends ViewDataBinding {
  /**
   * Bindings of included layouts are held as binding objects, not as views.
   */
  @NonNull
  public final ItemInputActionIconBinding actionSettings;

  /**
   * Barriers and guidelines are layout helpers passed in like the other views; they are not bound
   * to any input.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guidePercent50;

  @NonNull
  public final ConstraintLayout inputNameContainer;

  @NonNull
  public final View inputNameDivider;

  @NonNull
  public final Barrier inputNameLabelBarrier;

  @NonNull
  public final EditText inputNameView;

  @NonNull
  public final ConstraintLayout inputValueContainer;

  @NonNull
  public final EditText inputValueView;

  @NonNull
  public final ConstraintLayout listDetailContainer;

  @NonNull
  public final Guideline listDetailPanelMargin;

  @NonNull
  public final FrameLayout listDetailPanelView;

  /**
   * A nested binding that belongs to the list detail panel.
   */
  @NonNull
  public final ItemInputActionBinding listDetailPanelViewEmpty;

  @NonNull
  public final AppCompatImageView listDetailPanelViewInfoIcon;

  @NonNull
  public final TextView listDetailPanelViewInfoLabel;

  @NonNull
  public final TextView listDetailPanelViewInfoText;

  @NonNull
  public final TextView listDetailPanelViewInfoWarning;

  /**
   * The slider passed by the subclass; the slider field further down is filled separately by id
   * lookup.
   */
  @NonNull
  public final ParameterNumberSlider listDetailPanelViewSlider;

  @NonNull
  public final ConstraintLayout listDetailPanelViewSliderContainer;

  @NonNull
  public final TextView listDetailPanelViewSliderMinLabel;

  @NonNull
  public final TextView listDetailPanelViewSliderValueLabel;

  @NonNull
  public final View seekbarThumb;

  @NonNull
  public final View seekbarTrack;

  @NonNull
  public final ConstraintLayout wrapper;

  @NonNull
  public final View wrapperDivider;

  @NonNull
  public final Barrier wrapperDividerBarrier;

  /**
   * Loading and status are LiveData, while expanded and required are nullable Booleans, so a
   * caller that unboxes them must handle null.
   */
  @Bindable
  protected Input mInput;

  @Bindable
  protected ParameterEventHandler mPanel;

  @Bindable
  protected LiveData<Boolean> mLoading;

  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  /**
   * Settings, defaults and advanced share the type AffectedInputViewHolder but are three separate
   * bindable inputs.
   */
  @Bindable
  protected AffectedInputViewHolder mSettings;

  @Bindable
  protected AffectedInputViewHolder mDefaults;

  @Bindable
  protected AffectedInputViewHolder mAdvanced;

  /**
   * The slider model together with its range, read back through getSelection.
   */
  @Bindable
  protected SliderModel.SliderWithRange mSelection;

  @Bindable
  protected Boolean mRequired;

  // The box number/slider row's views and form (ScreenViewHolder).
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  /**
   * Like the other fields looked up by id, this is null when the inflated layout has no view with
   * the matching id.
   */
  public final com.zennetec.sdk.mam.ui.views.TextView errorText;

  public final com.zennetec.sdk.mam.ui.views.TextView minText;

  public final com.zennetec.sdk.mam.ui.views.TextView maxText;

  public final com.zennetec.sdk.mam.ui.views.TextView helpText;

  public final com.zennetec.sdk.mam.ui.views.TextView labelText;

  public final com.zennetec.sdk.mam.ui.views.EditText nameEdit;

  public final com.zennetec.sdk.mam.ui.views.EditText valueEdit;

  /**
   * Filled by findViewById and independent of listDetailPanelViewSlider, which comes from the
   * constructor.
   */
  public final com.zennetec.mobilesky.parameter.view.ParameterNumberSlider slider;

  public final android.view.View sliderRow;

  public final androidx.constraintlayout.widget.ConstraintLayout bottomRow;

  public final android.view.View bottomDivider;

  public final android.view.View trackView;

  public final android.view.View thumbView;

  /**
   * Null unless the root contains the input form container view.
   */
  public final InputFieldBinding inputFormContainer;

  // The box row's divider (ScreenViewHolder).
  public final android.view.View divider;

  /**
   * The subclass must pass the views in exactly this parameter order, because each one is stored
   * in the field of the same name.
   */
  protected ParameterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionIconBinding actionSettings, Barrier barrier, Guideline guidePercent50,
      ConstraintLayout inputNameContainer, View inputNameDivider,
      Barrier inputNameLabelBarrier, EditText inputNameView, ConstraintLayout inputValueContainer,
      EditText inputValueView, ConstraintLayout listDetailContainer,
      Guideline listDetailPanelMargin, FrameLayout listDetailPanelView,
      ItemInputActionBinding listDetailPanelViewEmpty,
      AppCompatImageView listDetailPanelViewInfoIcon, TextView listDetailPanelViewInfoLabel,
      TextView listDetailPanelViewInfoText, TextView listDetailPanelViewInfoWarning,
      ParameterNumberSlider listDetailPanelViewSlider,
      ConstraintLayout listDetailPanelViewSliderContainer,
      TextView listDetailPanelViewSliderMinLabel, TextView listDetailPanelViewSliderValueLabel,
      View seekbarThumb, View seekbarTrack, ConstraintLayout wrapper, View wrapperDivider,
      Barrier wrapperDividerBarrier) {
    // The id lookups run after the superclass constructor, so _root is used directly rather than
    // through any binding field.
    super(_bindingComponent, _root, _localFieldCount);
    // findViewById returns null for a missing id, and none of these fields is checked for null
    // afterwards.
    this.divider = _root.findViewById(com.zennetec.mobilesky.R.id.divider);
    this.contentLayout = _root.findViewById(com.zennetec.mobilesky.R.id.content_layout);
    this.errorText = _root.findViewById(com.zennetec.mobilesky.R.id.error_text);
    this.minText = _root.findViewById(com.zennetec.mobilesky.R.id.min_text);
    this.maxText = _root.findViewById(com.zennetec.mobilesky.R.id.max_text);
    this.helpText = _root.findViewById(com.zennetec.mobilesky.R.id.help_text);
    this.labelText = _root.findViewById(com.zennetec.mobilesky.R.id.label_text);
    this.nameEdit = _root.findViewById(com.zennetec.mobilesky.R.id.name_edit);
    this.valueEdit = _root.findViewById(com.zennetec.mobilesky.R.id.value_edit);
    this.slider = _root.findViewById(com.zennetec.mobilesky.R.id.slider);
    this.sliderRow = _root.findViewById(com.zennetec.mobilesky.R.id.slider_row);
    this.bottomRow = _root.findViewById(com.zennetec.mobilesky.R.id.bottom_row);
    this.bottomDivider = _root.findViewById(com.zennetec.mobilesky.R.id.bottom_divider);
    this.trackView = _root.findViewById(com.zennetec.mobilesky.R.id.track_view);
    this.thumbView = _root.findViewById(com.zennetec.mobilesky.R.id.thumb_view);
    // The container is looked up twice; it is bound only when found, and _bindingComponent must be
    // a DataBindingComponent or null for the cast to succeed.
    this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
        ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
    // Stored as given, with no null checks, even though the fields are marked @NonNull.
    this.actionSettings = actionSettings;
    this.barrier = barrier;
    this.guidePercent50 = guidePercent50;
    this.inputNameContainer = inputNameContainer;
    this.inputNameDivider = inputNameDivider;
    this.inputNameLabelBarrier = inputNameLabelBarrier;
    this.inputNameView = inputNameView;
    this.inputValueContainer = inputValueContainer;
    this.inputValueView = inputValueView;
    this.listDetailContainer = listDetailContainer;
    this.listDetailPanelMargin = listDetailPanelMargin;
    this.listDetailPanelView = listDetailPanelView;
    this.listDetailPanelViewEmpty = listDetailPanelViewEmpty;
    this.listDetailPanelViewInfoIcon = listDetailPanelViewInfoIcon;
    this.listDetailPanelViewInfoLabel = listDetailPanelViewInfoLabel;
    this.listDetailPanelViewInfoText = listDetailPanelViewInfoText;
    this.listDetailPanelViewInfoWarning = listDetailPanelViewInfoWarning;
    this.listDetailPanelViewSlider = listDetailPanelViewSlider;
    this.listDetailPanelViewSliderContainer = listDetailPanelViewSliderContainer;
    this.listDetailPanelViewSliderMinLabel = listDetailPanelViewSliderMinLabel;
    this.listDetailPanelViewSliderValueLabel = listDetailPanelViewSliderValueLabel;
    this.seekbarThumb = seekbarThumb;
    this.seekbarTrack = seekbarTrack;
    this.wrapper = wrapper;
    this.wrapperDivider = wrapperDivider;
    this.wrapperDividerBarrier = wrapperDividerBarrier;
  }

  /**
   * Each abstract setter is implemented by the concrete binding, and each getter returns the
   * matching protected field.
   */
  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  public abstract void setPanel(@Nullable ParameterEventHandler panel);

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  public abstract void setSettings(@Nullable AffectedInputViewHolder settings);

  public abstract void setDefaults(@Nullable AffectedInputViewHolder defaults);

  public abstract void setAdvanced(@Nullable AffectedInputViewHolder advanced);

  /**
   * The selection is the slider model's range type and is stored in mSelection.
   */
  public abstract void setSelection(@Nullable SliderModel.SliderWithRange selection);

  @Nullable
  public SliderModel.SliderWithRange getSelection() {
    return mSelection;
  }

  /**
   * A nullable Boolean; the getRequired getter can therefore return null.
   */
  public abstract void setRequired(@Nullable Boolean required);

  @NonNull
  public static ParameterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the parameter form layout resource; the cast assumes it produces a
    // ParameterFormBinding.
    return (ParameterFormBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.parameterFormLayout, root, attachToRoot, component);
  }

  @Nullable
  public ParameterEventHandler getPanel() {
    return mPanel;
  }

  @Nullable
  public LiveData<Boolean> getLoading() {
    return mLoading;
  }

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }

  @Nullable
  public AffectedInputViewHolder getSettings() {
    return mSettings;
  }

  @Nullable
  public AffectedInputViewHolder getDefaults() {
    return mDefaults;
  }

  @Nullable
  public AffectedInputViewHolder getAdvanced() {
    return mAdvanced;
  }

  @Nullable
  public Boolean getRequired() {
    return mRequired;
  }
}
