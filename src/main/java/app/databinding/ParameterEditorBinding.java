/*
 * Declares the views and bindable variables of the parameter_editor layout; a concrete subclass
 * implements the abstract setters and binds the values into the views. Most views arrive through
 * the constructor, but four list and effect views are found afterwards by id on the root, and the
 * header binding is stored under two names. Extra accessors serve the reference list: two plain
 * fields with their own setters and getters, and a selection listener pair that routes to the
 * options variable. Getters return null for any variable not yet set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ParameterEventHandler;
import app.inject.ReferenceListActionHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.ResourceIdsMain;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterEditorBinding extends ViewDataBinding {
  /**
   * Same object as allSegmentView, since the constructor assigns both from this one argument.
   */
  @NonNull
  public final ButtonStyleBinding headerView;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ParameterInputDescriptionView descriptionView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ParamsSearchView searchView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ButtonStyleBinding footerView;

  @NonNull
  public final LabelGroupBinding actionsView;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final View overlayView;

  @NonNull
  public final View scrimView;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final TextView counterText;

  /**
   * Boxed Booleans, so a variable that was never set reads as null rather than false.
   */
  @Bindable
  protected Boolean isSelected;

  @Bindable
  protected Boolean isRequired;

  @Bindable
  protected Boolean isReadOnly;

  @Bindable
  protected Boolean isEnabled;

  @Bindable
  protected Boolean isSearchable;

  /**
   * Boxed as well, so it is null until setMaxLength is called.
   */
  @Bindable
  protected Integer maxLength;

  @Bindable
  protected Boolean isHintVisible;

  @Bindable
  protected Boolean isErrorVisible;

  @Bindable
  protected Boolean isBannerVisible;

  @Bindable
  protected Boolean isProgressVisible;

  @Bindable
  protected AffectedInputViewHolder searchFilter;

  /**
   * Written through setOptions, either directly or by way of setSelectionListener.
   * getSelectionListener reads this field.
   */
  @Bindable
  protected ReferenceListActionHandler formOptions;

  /**
   * The only LiveData variable in this class. The others hold plain values taken when their setter
   * runs.
   */
  @Bindable
  protected LiveData<ThemeColors> stateData;

  @Bindable
  protected Input input;

  @Bindable
  protected ParameterEventHandler record;

  // The reference list holder's lists, their fade, its shimmer and state (ReferenceListInputViewHolder).
  public final RecyclerView allReferenceListRecycler;

  public final RecyclerView selectedReferenceListRecycler;

  public final View gradient;

  public final View shimmerView;

  /** The "all" segment button: the header segment. */
  public final ButtonStyleBinding allSegmentView;

  /**
   * Unlike the variables above, these two have concrete setters in this class that only assign the
   * field.
   */
  @Bindable
  protected Boolean mIsAloneInPage;

  @Bindable
  protected Boolean mHasLoadError;

  /**
   * The twenty-three views arrive already cast. _localFieldCount tells ViewDataBinding how many
   * observed fields, such as the stateData LiveData, to track.
   */
  protected ParameterEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonStyleBinding headerView, RecyclerView optionsList, TextView titleText,
      TextView hintText, View dividerView, ConstraintLayout container,
      ParameterInputDescriptionView descriptionView, View separatorView, ImageView iconView,
      TextView labelText, ProgressView progressView, TextView errorText, View topDivider,
      View bottomDivider, ParamsSearchView searchView, ConstraintLayout contentLayout,
      ButtonStyleBinding footerView, LabelGroupBinding actionsView, RecyclerView suggestionList,
      View overlayView, View scrimView, LinearLayout buttonRow, TextView counterText) {
    super(_bindingComponent, _root, _localFieldCount);
    // These lookups run after the superclass constructor and use ids from
    // com.zennetec.mobilesky.R, not ResourceIdsMain. findViewById returns null for any id the
    // inflated layout lacks, and these four fields are not marked non-null.
    this.allReferenceListRecycler = _root.findViewById(com.zennetec.mobilesky.R.id.all_reference_list_recycler);
    this.selectedReferenceListRecycler = _root.findViewById(com.zennetec.mobilesky.R.id.selected_reference_list_recycler);
    this.gradient = _root.findViewById(com.zennetec.mobilesky.R.id.gradient);
    this.shimmerView = _root.findViewById(com.zennetec.mobilesky.R.id.shimmer_view);
    // Because both names hold one object, a change made through either reaches the same views.
    this.allSegmentView = headerView;
    this.headerView = headerView;
    this.optionsList = optionsList;
    this.titleText = titleText;
    this.hintText = hintText;
    this.dividerView = dividerView;
    this.container = container;
    this.descriptionView = descriptionView;
    this.separatorView = separatorView;
    this.iconView = iconView;
    this.labelText = labelText;
    this.progressView = progressView;
    this.errorText = errorText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.searchView = searchView;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
    this.actionsView = actionsView;
    this.suggestionList = suggestionList;
    this.overlayView = overlayView;
    this.scrimView = scrimView;
    this.buttonRow = buttonRow;
    this.counterText = counterText;
  }

  public abstract void setRequired(@Nullable Boolean isRequired);

  public abstract void setReadOnly(@Nullable Boolean isReadOnly);

  /**
   * getEnabled and isEnabled both read the isEnabled field. Either one pairs with setEnabled.
   */
  @Nullable
  public Boolean getEnabled() {
    return isEnabled;
  }

  public abstract void setEnabled(@Nullable Boolean isEnabled);

  @Nullable
  public LiveData<ThemeColors> getStateData() {
    return stateData;
  }

  public abstract void setStateData(@Nullable LiveData<ThemeColors> stateData);

  public abstract void setRecord(@Nullable ParameterEventHandler record);

  public abstract void setSearchFilter(@Nullable AffectedInputViewHolder searchFilter);

  @Nullable
  public Input getInput() {
    return input;
  }

  @Nullable
  public ParameterEventHandler getRecord() {
    return record;
  }

  public abstract void setSelected(@Nullable Boolean isSelected);

  public abstract void setHintVisible(@Nullable Boolean isHintVisible);

  public abstract void setErrorVisible(@Nullable Boolean isErrorVisible);

  public abstract void setInput(@Nullable Input input);

  public abstract void setBannerVisible(@Nullable Boolean isBannerVisible);

  public abstract void setProgressVisible(@Nullable Boolean isProgressVisible);

  public abstract void setSearchable(@Nullable Boolean isSearchable);

  public abstract void setMaxLength(@Nullable Integer maxLength);

  public abstract void setOptions(@Nullable ReferenceListActionHandler formOptions);

  @NonNull
  public static ParameterEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.setDefaultComponent, which is null unless
    // one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  @SuppressWarnings("deprecation")
  public static ParameterEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise a non-null root
    // only supplies layout parameters.
    return ViewDataBinding.<ParameterEditorBinding>inflateInternal(inflater, ResourceIdsMain.parameter_editor, root, attachToRoot, bindingComponent);
  }

  @Nullable
  public AffectedInputViewHolder getSearchFilter() {
    return searchFilter;
  }

  /**
   * Each is-style getter returns the boxed field, so unboxing it to boolean throws a
   * NullPointerException while the variable is unset.
   */
  @Nullable
  public Boolean isSelected() {
    return isSelected;
  }

  @Nullable
  public Boolean isReadOnly() {
    return isReadOnly;
  }

  @Nullable
  public Boolean isSearchable() {
    return isSearchable;
  }

  @Nullable
  public Boolean isErrorVisible() {
    return isErrorVisible;
  }

  @Nullable
  public Boolean isBannerVisible() {
    return isBannerVisible;
  }

  public void setAloneInPage(@Nullable Boolean isAloneInPage) {
    // Assigns only; this method calls neither notifyPropertyChanged nor requestRebind.
    this.mIsAloneInPage = isAloneInPage;
  }

  @Nullable
  public Boolean isAloneInPage() {
    return mIsAloneInPage;
  }

  public void setHasLoadError(@Nullable Boolean hasLoadError) {
    // Same pattern: the value is stored for getHasLoadError, and this method requests no rebind.
    this.mHasLoadError = hasLoadError;
  }

  @Nullable
  public Boolean getHasLoadError() {
    return mHasLoadError;
  }

  /** The reference list's selection handler is the binding's options variable. */
  public void setSelectionListener(@Nullable ReferenceListActionHandler selectionListener) {
    // Delegating gives this method exactly the effect of the subclass's setOptions.
    setOptions(selectionListener);
  }

  @Nullable
  public ReferenceListActionHandler getSelectionListener() {
    return formOptions;
  }

  @Nullable
  public Boolean isRequired() {
    return isRequired;
  }

  @Nullable
  public Boolean isEnabled() {
    return isEnabled;
  }

  @Nullable
  public Integer getMaxLength() {
    return maxLength;
  }
}
