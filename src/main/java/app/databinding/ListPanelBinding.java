/*
 * Holds the views and bindable inputs of a list panel layout. The concrete subclass passes nine
 * views to the constructor; the constructor also looks up five more views by id in the root and
 * binds a nested input form binding when its container is present. Six bindable variables have
 * abstract setters and plain getters. Either inflate method inflates the list panel layout through
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.action.ParameterEventHandler;
import app.model.ThemeColors;
import app.parameter.ui.AffectedInputViewHolder;
import app.res.ResourceIdsMain;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ListPanelBinding extends ViewDataBinding {
  /**
   * Included layouts are held as their own bindings rather than as plain views.
   */
  @NonNull
  public final ItemInputActionIconBinding actionSettings;

  @NonNull
  public final ConstraintLayout boardList;

  @NonNull
  public final FrameLayout boardStages;

  @NonNull
  public final ItemInputActionBinding boardStagesEmpty;

  @NonNull
  public final TextView boardTitle;

  @NonNull
  public final ImageView boardTypeIcon;

  @NonNull
  public final RecyclerView boardView;

  @NonNull
  public final CardView dataListView;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * The status and loading inputs are LiveData; expanded is a plain nullable Boolean.
   */
  @Bindable
  protected Input mInput;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  @Bindable
  protected LiveData<Boolean> mLoading;

  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected AffectedInputViewHolder mSettings;

  @Bindable
  protected ParameterEventHandler mPanel;

  // The chip choice holder's container, label, chip list, shimmer and form (RenbeZoViewHolder).
  public final android.view.ViewGroup container;

  public final com.zennetec.sdk.mam.ui.views.TextView labelTextView;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  public final android.view.View shimmerView;

  public final InputFieldBinding inputFormContainer;

  /**
   * The id lookups happen before the constructor arguments are stored, and both depend only on
   * _root.
   */
  protected ListPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemInputActionIconBinding actionSettings, ConstraintLayout boardList, FrameLayout boardStages,
      ItemInputActionBinding boardStagesEmpty, TextView boardTitle, ImageView boardTypeIcon,
      RecyclerView boardView, CardView dataListView, ConstraintLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each of these fields becomes null if the root has no view with that id.
    this.container = _root.findViewById(com.zennetec.mobilesky.R.id.container);
    this.labelTextView = _root.findViewById(com.zennetec.mobilesky.R.id.label_text_view);
    this.recyclerView = _root.findViewById(com.zennetec.mobilesky.R.id.recycler_view);
    this.shimmerView = _root.findViewById(com.zennetec.mobilesky.R.id.shimmer_view);
    // Binds an InputFieldBinding only when the container exists, and null otherwise.
    // _bindingComponent must be a DataBindingComponent or null, or the cast throws
    // ClassCastException.
    this.inputFormContainer = _root.findViewById(com.zennetec.mobilesky.R.id.input_form_container) != null
        ? (InputFieldBinding) androidx.databinding.DataBindingUtil.bind(_root.findViewById(com.zennetec.mobilesky.R.id.input_form_container),
            (androidx.databinding.DataBindingComponent) _bindingComponent) : null;
    this.actionSettings = actionSettings;
    this.boardList = boardList;
    this.boardStages = boardStages;
    this.boardStagesEmpty = boardStagesEmpty;
    this.boardTitle = boardTitle;
    this.boardTypeIcon = boardTypeIcon;
    this.boardView = boardView;
    this.dataListView = dataListView;
    this.footer = footer;
  }

  /**
   * The concrete binding implements these setters; the getters below return the protected fields.
   */
  public abstract void setInput(@Nullable Input input);

  public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  public abstract void setLoading(@Nullable LiveData<Boolean> loading);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setSettings(@Nullable AffectedInputViewHolder settings);

  public abstract void setPanel(@Nullable ParameterEventHandler panel);

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the list panel layout resource; the cast assumes that layout produces a
    // ListPanelBinding.
    return (ListPanelBinding)ViewDataBinding.inflateInternal(inflater, ResourceIdsMain.listPanelLayout, root, attachToRoot, component);
  }

  @Nullable
  public Input getInput() {
    return mInput;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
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
  public AffectedInputViewHolder getSettings() {
    return mSettings;
  }

  @Nullable
  public ParameterEventHandler getPanel() {
    return mPanel;
  }
}
