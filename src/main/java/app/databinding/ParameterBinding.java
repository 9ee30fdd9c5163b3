/*
 * Abstract binding base for a numeric parameter row, inflated from the parameter_number layout. It
 * keeps references to the row's views, barriers, guidelines and two included action bindings, plus
 * ten bindable variables. Their setters are abstract, so a subclass decides how each change is
 * stored, observed and rebound. Two more members, the content layout and an input form binding,
 * are not passed in. They are looked up under the root view during construction, and either one
 * may be null.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.res.ResourceIdsMain;

public abstract class ParameterBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.Barrier bottomBarrier;
    public final android.view.View bottomDivider;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final androidx.constraintlayout.widget.Barrier labelBarrier;
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;
    public final android.view.View dividerView;
    public final com.zennetec.sdk.mam.ui.views.TextView hintText;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final com.zennetec.sdk.mam.ui.views.EditText nameEdit;
    public final androidx.constraintlayout.widget.ConstraintLayout nameLayout;
    public final com.zennetec.sdk.mam.ui.views.TextView maxText;
    public final com.zennetec.sdk.mam.ui.views.TextView minText;
    public final com.zennetec.sdk.mam.ui.views.TextView unitText;
    public final androidx.constraintlayout.widget.Barrier topBarrier;
    public final android.view.View topDivider;
    public final com.zennetec.sdk.mam.ui.views.EditText valueEdit;
    public final androidx.constraintlayout.widget.ConstraintLayout valueLayout;
    public final androidx.constraintlayout.widget.Barrier valueBarrier;
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    public final android.view.View spacerView;
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    public final androidx.constraintlayout.widget.ConstraintLayout sliderLayout;
    public final com.zennetec.mobilesky.parameter.view.ParameterNumberSlider numberSlider;
    public final android.widget.FrameLayout sliderFrame;
    public final ItemInputActionBinding footerBinding;
    public final ItemInputActionIconBinding headerBinding;
    /**
     * Like every bindable field here, it is null until a subclass setter assigns it. The getters
     * below only return the fields.
     */
    @Bindable
    protected androidx.lifecycle.LiveData<app.model.ThemeColors> mStatus;
    @Bindable
    protected app.parameter.ui.AffectedInputViewHolder mSortOrder;
    @Bindable
    protected app.action.ParameterEventHandler mModel;
    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input mInput;
    @Bindable
    protected app.parameter.ui.AffectedInputViewHolder mDefaultSort;
    @Bindable
    protected app.parameter.ui.AffectedInputViewHolder mPreviewSort;
    @Bindable
    protected Boolean mRequired;
    @Bindable
    protected androidx.lifecycle.LiveData<java.lang.Boolean> mOffline;
    @Bindable
    protected app.injection.domain.SliderModel.SliderWithRange mSelectedOption;

    // The line number/slider row's content layout and form (ScreenViewHolder).
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final InputFieldBinding inputFormContainer;

    /**
     * Parameter order differs from field order, and many parameters share a type: five
     * ConstraintLayouts, four Barriers, five TextViews and four plain Views. A subclass must
     * therefore pass them by the positions listed here, because swapped arguments of the same type
     * still compile.
     */
    protected ParameterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemInputActionIconBinding headerBinding
        , androidx.constraintlayout.widget.Barrier labelBarrier
        , androidx.constraintlayout.widget.Guideline startGuideline
        , androidx.constraintlayout.widget.ConstraintLayout containerLayout
        , android.view.View dividerView
        , androidx.constraintlayout.widget.Barrier valueBarrier
        , com.zennetec.sdk.mam.ui.views.EditText nameEdit
        , androidx.constraintlayout.widget.ConstraintLayout nameLayout
        , com.zennetec.sdk.mam.ui.views.EditText valueEdit
        , androidx.constraintlayout.widget.ConstraintLayout valueLayout
        , androidx.constraintlayout.widget.Guideline endGuideline
        , android.widget.FrameLayout sliderFrame
        , ItemInputActionBinding footerBinding
        , androidx.appcompat.widget.AppCompatImageView iconView
        , com.zennetec.sdk.mam.ui.views.TextView titleText
        , com.zennetec.sdk.mam.ui.views.TextView unitText
        , com.zennetec.sdk.mam.ui.views.TextView hintText
        , com.zennetec.mobilesky.parameter.view.ParameterNumberSlider numberSlider
        , androidx.constraintlayout.widget.ConstraintLayout sliderLayout
        , com.zennetec.sdk.mam.ui.views.TextView minText
        , com.zennetec.sdk.mam.ui.views.TextView maxText
        , android.view.View topDivider
        , android.view.View bottomDivider
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
        , android.view.View spacerView
        , androidx.constraintlayout.widget.Barrier topBarrier
        , androidx.constraintlayout.widget.Barrier bottomBarrier
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // findViewById returns null when the inflated layout has no view with this id, so
        // contentLayout can be null and callers must check it.
        this.contentLayout = _root.findViewById(com.zennetec.mobilesky.R.id.content_layout);
        // The id is looked up twice: first to test whether the view exists, then to bind it. When
        // the view exists, DataBindingUtil.bind returns the binding for that view, creating it
        // with the same binding component if needed. When it is absent, the field is null. The
        // cast holds only if that view's layout produces an InputFieldBinding.
        this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
            ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
        this.bottomBarrier = bottomBarrier;
        this.bottomDivider = bottomDivider;
        this.bottomLayout = bottomLayout;
        this.labelBarrier = labelBarrier;
        this.containerLayout = containerLayout;
        this.dividerView = dividerView;
        this.hintText = hintText;
        this.iconView = iconView;
        this.nameEdit = nameEdit;
        this.nameLayout = nameLayout;
        this.maxText = maxText;
        this.minText = minText;
        this.unitText = unitText;
        this.topBarrier = topBarrier;
        this.topDivider = topDivider;
        this.valueEdit = valueEdit;
        this.valueLayout = valueLayout;
        this.valueBarrier = valueBarrier;
        this.titleText = titleText;
        this.spacerView = spacerView;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.sliderLayout = sliderLayout;
        this.numberSlider = numberSlider;
        this.sliderFrame = sliderFrame;
        this.footerBinding = footerBinding;
        this.headerBinding = headerBinding;
    }
    public abstract void setSortOrder(app.parameter.ui.AffectedInputViewHolder SortOrder);
    public abstract void setDefaultSort(app.parameter.ui.AffectedInputViewHolder DefaultSort);
    public abstract void setPreviewSort(app.parameter.ui.AffectedInputViewHolder PreviewSort);
    public abstract void setRequired(Boolean Required);
    public abstract void setOffline(androidx.lifecycle.LiveData<java.lang.Boolean> Offline);
    public abstract void setSelectedOption(app.injection.domain.SliderModel.SliderWithRange SelectedOption);
    /**
     * Not annotated Nullable, yet the field is null until setSelectedOption assigns it, the same
     * as for the annotated getters.
     */
    public app.injection.domain.SliderModel.SliderWithRange getSelectedOption() {
        return mSelectedOption;
    }
    public abstract void setEnabled(Boolean Enabled);
    public abstract void setModel(app.action.ParameterEventHandler Model);
    public abstract void setStatus(androidx.lifecycle.LiveData<app.model.ThemeColors> Status);
    public abstract void setInput(com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input);
    public com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input getInput() {
        return mInput;
    }
    /**
     * Uses the library's default binding component; the four-argument overload does the inflation.
     */
    public static ParameterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ParameterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates parameter_number and returns its binding. The cast holds only
        // if that layout's binding class extends ParameterBinding.
        return (ParameterBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.parameter_number, root, attachToRoot, component);
    }

  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getStatus() {
    return mStatus;
  }

  @Nullable
  public app.parameter.ui.AffectedInputViewHolder getSortOrder() {
    return mSortOrder;
  }

  @Nullable
  public app.action.ParameterEventHandler getModel() {
    return mModel;
  }

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  @Nullable
  public app.parameter.ui.AffectedInputViewHolder getDefaultSort() {
    return mDefaultSort;
  }

  @Nullable
  public app.parameter.ui.AffectedInputViewHolder getPreviewSort() {
    return mPreviewSort;
  }

  @Nullable
  public Boolean getRequired() {
    return mRequired;
  }

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.Boolean> getOffline() {
    return mOffline;
  }
}
