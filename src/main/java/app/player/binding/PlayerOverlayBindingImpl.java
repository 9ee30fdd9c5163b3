/*
 * Concrete binding for the player overlay: one mapBindings pass finds the seven views, and the
 * constructor hands them to the parent and keeps a single dirty flag. The layout has no variables
 * or observed fields, so setVariable, onFieldChange and executeBindings change no view. The only
 * state is mDirtyFlags, guarded by this object's lock, which invalidateAll sets and
 * executeBindings clears.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.ViewIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public class PlayerOverlayBindingImpl extends PlayerOverlayBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps each view ID to its slot in the bindings array; slot 0 is the root, so these run 1 to 6
    // and mapBindings is asked for 7 slots.
    sViewsWithIds.put(ViewIds.leftLayout, 1);
    sViewsWithIds.put(ViewIds.videoContainer, 2);
    sViewsWithIds.put(ViewIds.videoView, 3);
    sViewsWithIds.put(ViewIds.footerLayout, 4);
    sViewsWithIds.put(ViewIds.iconImage, 5);
    sViewsWithIds.put(ViewIds.titleText, 6);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public PlayerOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PlayerOverlayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot decides which field gets which view: for example slot 6 (titleText) becomes
    // titleView and slot 0, the root, becomes rootLayout. The field count of 0 matches
    // onFieldChange handling no field.
    super(bindingComponent, root, 0, (TextView) bindings[6], (ImageView) bindings[5], (SuperVideoView) bindings[3], (LinearLayout) bindings[1], (ConstraintLayout) bindings[0], (SixteenByNineFrameLayout) bindings[2], (LinearLayout) bindings[4]);
    this.rootLayout.setTag(null);
    // Records this binding on the root view so the binding can later be looked up from that view.
    setRootTag(root);

    // Runs last, so the first rebind is scheduled only after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
   * Reports every variable ID as accepted and stores nothing, since the layout declares no
   * variables.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind; there are no expressions to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
