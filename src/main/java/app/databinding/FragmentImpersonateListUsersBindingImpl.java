/*
 * Concrete binding that maps the layout's three tagged views into an array, passes the search bar
 * and the list to the base, and observes the theme LiveData in slot 0. setLiveData and changes in
 * the LiveData's value set bit 0x1, and invalidateAll sets 0x2. When either bit is set,
 * executeBindings applies the current ThemeColors to the search bar through BindingAdapters. The
 * list is only exposed; no binding runs on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

/**
 * Binds impersonate_list_users: the search bar takes the theme; the list is looked up by its
 * binding slot only. The 3 mapped slots are the root, the search bar and the list.
 */
public class FragmentImpersonateListUsersBindingImpl extends FragmentImpersonateListUsersBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIds;

  static {
    includedLayouts = null;
    viewIds = null;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  // Dirty flags: 0x1 live data, 0x2 full rebind
  private long dirtyFlags = -1L;

  public FragmentImpersonateListUsersBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Index order matters: the private constructor casts bindings[0] to the root ConstraintLayout,
    // bindings[1] to the search bar and bindings[2] to the list.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
  }

  private FragmentImpersonateListUsersBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // One local field, slot 0, reserved for the observed LiveData.
    super(bindingComponent, root, 1, (ParamsSearchView) bindings[1], (RecyclerView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.paramsSearchView.setTag(null);
    // Clears the tags that mapBindings used to find these views; setRootTag then marks root with
    // this binding.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Replaces the initial -1 with 0x2, so the first pass applies the theme if a value is already
    // present.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Plain assignment rather than OR: a pending 0x1 is dropped, which is harmless because
      // executeBindings tests 0x3 and 0x2 alone triggers the same work.
      dirtyFlags = 0x2L;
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

  // Variable id 184 is the live data
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (184 == variableId) {
      // The cast is checked only against the raw LiveData type, so a non-LiveData object passed
      // with id 184 throws ClassCastException here.
      setLiveData((LiveData<ThemeColors>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLiveData(@Nullable LiveData<ThemeColors> LiveData) {
    // Moves the slot 0 observer to the new LiveData, or just drops the old one when null is
    // passed.
    updateLiveDataRegistration(0, LiveData);
    this.liveData = LiveData;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies any property-change listeners on this binding that variable 184 changed.
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLiveDataChanged((LiveData<ThemeColors>) object, fieldId);
    }
    return false;
  }

  private boolean onLiveDataChanged(LiveData<ThemeColors> LiveData, int fieldId) {
    // fieldId 0 is the whole-value change a LiveData registration reports; any other id returns
    // false, so no rebind is requested for it.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so a change arriving during binding sets a
      // fresh bit and schedules another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<ThemeColors> liveData = this.liveData;
    ThemeColors liveDataGetValue = null;

    // 0x3 covers both bits: for example, a LiveData emission sets 0x1, 0x1 & 0x3 is nonzero, so
    // the current value is read and applied.
    if ((dirtyFlags & 0x3L) != 0) {
      if (liveData != null) {
        liveDataGetValue = liveData.getValue();
      }
      // Without a theme value the search bar keeps its own colours.
      if (liveDataGetValue != null) {
        BindingAdapters.applySearchViewTheme(this.paramsSearchView, liveDataGetValue);
      }
    }
  }
}
