/*
 * Applies the toolbar's tint and background colors to its views, using a bit mask of dirty flags
 * so that only the parts that changed are redone. The color setters store a value, set a bit under
 * this object's lock and request a rebind. executeBindings later snapshots and clears the mask and
 * applies each view update whose bits are present. Bit 0x2 marks the tint, 0x8 the background and
 * 0x10 a full invalidation. Bit 0x1 marks a change of the state LiveData, which no view update
 * reads.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.BR;
import com.zennetec.sdk.ViewIds;

public class ToolbarBindingImpl extends ToolbarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the layout needs an ID entry; mapBindings finds slots 0 and 1 from the layout's binding
    // tags.
    sViewsWithIds.put(ViewIds.toolbarLayout, 2);
  }

  /**
   * -1L marks everything pending until invalidateAll narrows it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public ToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: supportToolbar at 0, icon at 1, layout at 2. The local field count of 1 is for the state
    // LiveData.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (AppCompatImageView) bindings[1], (ThemedToolbar) bindings[0], (ConstraintLayout) bindings[2]);
    // backButton and supportToolbar had their tags read by mapBindings, so they are cleared;
    // rootLayout was found by ID and is left alone.
    this.backButton.setTag(null);
    this.supportToolbar.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 lies in both masks checked by executeBindings, 0x12 and 0x18, so the next rebind
      // applies both the tint and the background.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Routes a variable ID to its setter and returns false for unknown IDs. Values are cast first,
   * so a wrong type throws ClassCastException, and null for tintColor, enabled or backgroundColor
   * throws NullPointerException on unboxing.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setState((LiveData<ThemeColors>) variable);
    }
    else if (BR.tintColor == variableId) {
      setHeaderTextColor((Integer) variable);
    }
    else if (BR.enabled == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (BR.backgroundColor == variableId) {
      setHeaderBackgroundColor((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderTextColor(int TintColor) {
    this.mTintColor = TintColor;
    synchronized(this) {
      // The color is written before the bit is set under the lock, so a rebind that sees bit 0x2
      // also sees the new color.
      mDirtyFlags |= 0x2L;
    }
    // Property listeners hear of the change now; the view itself is updated on the next rebind.
    notifyPropertyChanged(BR.tintColor);
    super.requestRebind();
  }
  @Override
  public void setState(@Nullable LiveData<ThemeColors> State) {
    // Only stores the reference: no bit is set, no rebind is requested, and executeBindings never
    // reads mState.
    this.mState = State;
  }
  public void setEnabled(boolean Enabled) {
    // Stores the value without marking anything dirty; executeBindings does not read mEnabled.
    this.mEnabled = Enabled;
  }
  @Override
  public void setHeaderBackgroundColor(int BackgroundColor) {
    this.mBackgroundColor = BackgroundColor;
    synchronized(this) {
      // Example: with the mask at 0 after a bind, this sets 0x8; then 0x8 & 0x12 is 0, so the tint
      // is skipped, and 0x8 & 0x18 is 0x8, so only the background is redrawn.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.backgroundColor);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // Slot 0 is the single observed field that the constructor's count of 1 allows for.
      case 0 :
        return onStateChanged((LiveData<ThemeColors>) object, fieldId);
    }
    return false;
  }
  private boolean onStateChanged(LiveData<ThemeColors> State, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1; returning true makes the base class
    // schedule a rebind, and any other field ID is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and zeroed under the lock, so a setter that runs during the update sets
    // fresh bits and causes another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Colors are read once into locals, so each branch uses the same snapshot.
    int tintColor = mTintColor;
    int backgroundColor = mBackgroundColor;

    // setImageTintList exists only from API 21, so older devices skip the tint even when bit 0x2
    // or 0x10 is set.
    if ((dirtyFlags & 0x12L) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
      // api target 21

      this.backButton.setImageTintList(Converters.convertColorToColorStateList(tintColor));
    }
    // Mask 0x18 covers a background change or a full invalidation.
    if ((dirtyFlags & 0x18L) != 0) {

      ViewBindingAdapter.setBackground(this.supportToolbar, Converters.convertColorToDrawable(backgroundColor));
    }
  }

}
