/*
 * Binds the impersonation dialog with a bit set of dirty flags. Each setter or observed LiveData
 * change sets its own bit, and executeBindings snapshots and clears the bits and then redoes only
 * the groups they touch. The text colors come from the state data, and the buttons come from the
 * view model's impersonation LiveData. That LiveData is registered inside executeBindings, so a
 * bind pass must run after a view model is set before its changes are observed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.di.factory.ImpersonationViewModel;
import app.model.ThemeColors;

/**
 * Binds dialog_impersonation: the title and subtitle take the theme's text colours, and the view
 * model's impersonation state shows the end button while impersonating and the impersonate button
 * otherwise. The 5 mapped slots are the root, the two texts and the two buttons.
 */
public class TitleSubtitleBindingImpl extends TitleSubtitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIds;

  static {
    includedLayouts = null;
    viewIds = null;
  }

  @NonNull
  private final LinearLayout rootLayout;

  // Dirty flags: 0x1 state data, 0x2 impersonation state, 0x4 view model, 0x8 full rebind
  private long dirtyFlags = -1L;

  public TitleSubtitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns the 5 views in slot order: root, title, subtitle, impersonate button,
    // end button. The private constructor casts each slot to its type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
  }

  private TitleSubtitleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Two local observable fields: 0 is the state data, 1 the view model's impersonation state.
    super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2],
        (Button) bindings[3], (Button) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    // Clearing the tags after mapping removes the layout's binding tags from the views, and
    // setRootTag then ties the root to this binding.
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.impersonateButton.setTag(null);
    this.endImpersonationButton.setTag(null);
    setRootTag(root);
    // Runs last so the first rebind sees every field assigned. It replaces the initial -1, which
    // has every bit set, with only the full-rebind bit 0x8.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  // Variable ids: 184 is the state data, 198 is the view model
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (184 == variableId) {
      setStateData((LiveData<ThemeColors>) variable);
    }
    else if (198 == variableId) {
      setViewModel((ImpersonationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStateData(@Nullable LiveData<ThemeColors> StateData) {
    // Registering slot 0 first makes later value changes of this LiveData arrive through
    // onFieldChange as local field 0.
    updateLiveDataRegistration(0, StateData);
    this.stateData = StateData;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ImpersonationViewModel ViewModel) {
    // The view model itself is not observed. Its impersonation LiveData is registered in
    // executeBindings when bit 0x4 is processed, so swapping the model also swaps the observed
    // LiveData.
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onStateDataChanged((LiveData<ThemeColors>) object, fieldId);
      case 1 :
        return onImpersonationStateChanged((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onStateDataChanged(LiveData<ThemeColors> StateData, int fieldId) {
    // Only field id 0 sets the state-data bit. Any other id is ignored, and returning false
    // requests no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onImpersonationStateChanged(LiveData<Boolean> ImpersonationState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so a change that arrives during the bind
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<ThemeColors> stateData = this.stateData;
    ImpersonationViewModel viewModel = this.viewModel;
    int titleTextColor = 0;
    int subtitleTextColor = 0;
    boolean impersonating = false;

    // 0x9 is the state-data bit plus the full-rebind bit. For example, after only setViewModel the
    // flags are 0x4, so 0x4 & 0x9 is 0 and the text colors are left alone, while 0x4 & 0xe is
    // nonzero and the buttons are rebound.
    if ((dirtyFlags & 0x9L) != 0) {
      ThemeColors stateDataGetValue = null;
      if (stateData != null) {
        stateDataGetValue = stateData.getValue();
      }
      // If there is no LiveData or no value, both colors stay 0, which as an ARGB int is fully
      // transparent, and they are still applied below.
      if (stateDataGetValue != null) {
        titleTextColor = stateDataGetValue.getTitleTextColor();
        subtitleTextColor = stateDataGetValue.getSubtitleTextColor();
      }
    }
    // 0xe covers the impersonation-state, view-model and full-rebind bits.
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<Boolean> impersonationState = null;
      if (viewModel != null) {
        impersonationState = viewModel.getImpersonationState();
      }
      // Re-registering slot 1 on each such pass moves the observer to the current model's
      // LiveData, or drops it when the model or its LiveData is null.
      updateLiveDataRegistration(1, impersonationState);
      Boolean impersonationStateGetValue = null;
      if (impersonationState != null) {
        impersonationStateGetValue = impersonationState.getValue();
      }
      // No state yet counts as not impersonating.
      impersonating = Boolean.TRUE.equals(impersonationStateGetValue);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.titleView.setTextColor(titleTextColor);
      this.subtitleView.setTextColor(subtitleTextColor);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The two buttons are always opposite: one is VISIBLE and the other GONE.
      this.impersonateButton.setVisibility(impersonating ? View.GONE : View.VISIBLE);
      this.endImpersonationButton.setVisibility(impersonating ? View.VISIBLE : View.GONE);
    }
  }
}
