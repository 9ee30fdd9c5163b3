/*
 * Abstract base for a parameter item layout. It holds the views a subclass constructor passes in,
 * the bindable variables whose setters the subclass supplies, and a second set of views it looks
 * up by id on the root itself. Inflation goes through inflateInternal with the layout resource,
 * and the result is typed as this class. Getters return the stored fields directly, and the five
 * trailing Boolean setters only store their value.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.ui.views.IconView;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.ResourceIdsMain;

public abstract class ParameterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * A nested binding for an included layout rather than a view; its own views are reached through
   * it, as with banner.
   */
  @NonNull
  public final ItemInputActionIconBinding barcodeItem;

  @NonNull
  public final IconView icon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final AppCompatImageButton actionButton;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final ItemInputActionBinding banner;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  /**
   * These fields are set by the abstract setters, so whether setting one notifies or triggers a
   * rebind is decided by the subclass.
   */
  @Bindable
  protected ParameterEventHandler mPresenter;

  @Bindable
  protected Input mInput;

  @Bindable
  protected Boolean mFlagA;

  @Bindable
  protected Boolean mFlagB;

  @Bindable
  protected Boolean mFlagC;

  @Bindable
  protected LiveData<ThemeColors> mStateData;

  @Bindable
  protected Boolean mFlagD;

  @Bindable
  protected Boolean mFlagE;

  @Bindable
  protected AffectedInputViewHolder mViewModel;

  @Bindable
  protected LiveData<Boolean> mLoading;

  // The text input holder's field, label, shimmer, form and state (TextInputViewHolder).
  public final com.zennetec.sdk.mam.ui.views.EditText valueEditText;

  public final com.zennetec.sdk.mam.ui.views.TextView tvParamLabel;

  public final android.view.View shimmerView;

  public final InputFieldBinding inputFormContainer;

  /**
   * These five flags have plain setters that neither notify nor request a rebind, so setting one
   * does not by itself refresh any view.
   */
  @Bindable
  protected java.lang.Boolean mOffline;

  @Bindable
  protected java.lang.Boolean mHasInputActions;

  @Bindable
  protected java.lang.Boolean mInline;

  @Bindable
  protected java.lang.Boolean mEditable;

  @Bindable
  protected java.lang.Boolean mAloneInPage;

  protected ParameterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionIconBinding barcodeItem, IconView icon, LinearLayout content, TextView titleView,
      TextView subtitleView, AppCompatImageButton actionButton, AppCompatImageView statusIcon,
      FrameLayout iconFrame, ItemInputActionBinding banner, ImageView imageView,
      ConstraintLayout rootLayout, View divider, TextView hintView, EditText inputField,
      FrameLayout overlay, ConstraintLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Looked up by id on the root once, in the constructor; each stays null when the inflated
    // layout has no view with that id, so callers must check before use.
    this.valueEditText = _root.findViewById(com.zennetec.mobilesky.R.id.value_edit_text);
    this.tvParamLabel = _root.findViewById(com.zennetec.mobilesky.R.id.tv_param_label);
    this.shimmerView = _root.findViewById(com.zennetec.mobilesky.R.id.shimmer_view);
    // The include is bound once, by the subclass's mapBindings; a second binding of the same view
    // would find its views taken.
    this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
        ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
    this.hintView = hintView;
    this.inputField = inputField;
    this.overlay = overlay;
    this.footer = footer;
    this.barcodeItem = barcodeItem;
    this.icon = icon;
    this.content = content;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.actionButton = actionButton;
    this.statusIcon = statusIcon;
    this.iconFrame = iconFrame;
    this.banner = banner;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.divider = divider;
  }

  public abstract void setPresenter(@Nullable ParameterEventHandler presenter);

  @Nullable
  public ParameterEventHandler getPresenter() {
    return mPresenter;
  }

  public abstract void setInput(@Nullable Input input);

  @Nullable
  public Input getInput() {
    return mInput;
  }

  public abstract void setFlagA(@Nullable Boolean flagA);

  public abstract void setFlagB(@Nullable Boolean flagB);

  public abstract void setFlagC(@Nullable Boolean flagC);

  public abstract void setState(@Nullable LiveData<ThemeColors> stateData);

  public abstract void setFlagD(@Nullable Boolean flagD);

  public abstract void setFlagE(@Nullable Boolean flagE);

  public abstract void setViewModel(@Nullable AffectedInputViewHolder viewModel);

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  @NonNull
  public static ParameterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParameterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the parameter item layout and returns its binding; with attachToRoot true the
    // inflated view is also added to root.
    return ViewDataBinding.<ParameterItemBinding>inflateInternal(inflater, ResourceIdsMain.parameter_item, root, attachToRoot, component);
  }

  /**
   * Returns the stored Boolean as is, which may be null; callers needing a primitive must handle
   * null themselves.
   */
  @Nullable
  public Boolean getFlagA() {
    return mFlagA;
  }

  @Nullable
  public Boolean getFlagB() {
    return mFlagB;
  }

  @Nullable
  public Boolean getFlagC() {
    return mFlagC;
  }

  @Nullable
  public Boolean getFlagD() {
    return mFlagD;
  }

  @Nullable
  public Boolean getFlagE() {
    return mFlagE;
  }

  @Nullable
  public AffectedInputViewHolder getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LiveData<Boolean> getLoading() {
    return mLoading;
  }

  public void setOffline(@Nullable java.lang.Boolean offline) {
    this.mOffline = offline;
  }

  @Nullable
  public java.lang.Boolean getOffline() {
    return mOffline;
  }

  public void setHasInputActions(@Nullable java.lang.Boolean hasInputActions) {
    this.mHasInputActions = hasInputActions;
  }

  @Nullable
  public java.lang.Boolean getHasInputActions() {
    return mHasInputActions;
  }

  public void setInline(@Nullable java.lang.Boolean inline) {
    this.mInline = inline;
  }

  @Nullable
  public java.lang.Boolean getInline() {
    return mInline;
  }

  public void setEditable(@Nullable java.lang.Boolean editable) {
    this.mEditable = editable;
  }

  @Nullable
  public java.lang.Boolean getEditable() {
    return mEditable;
  }

  public void setAloneInPage(@Nullable java.lang.Boolean aloneInPage) {
    this.mAloneInPage = aloneInPage;
  }

  @Nullable
  public java.lang.Boolean getAloneInPage() {
    return mAloneInPage;
  }

  /** The theme setState stores (TextInputViewHolder reads and writes it as state). */
  @Nullable
  public androidx.lifecycle.LiveData<app.model.ThemeColors> getState() {
    return mStateData;
  }
}
