/*
 * Concrete thumbnail binding: one mapBindings pass fills an eight-slot array. Slots 1 to 7 go to
 * ThumbnailBinding's fields, and slot 0, the root ConstraintLayout, stays private. The layout has
 * no variables and no observed fields. The only shared state is mDirtyFlags, which invalidateAll
 * sets, hasPendingBindings reads and executeBindings clears, each under this object's lock.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.ViewIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

public class ThumbnailBindingImpl extends ThumbnailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each ID gets a fixed slot, and the constructor's casts read these numbers, so renumbering
    // one means updating the cast that uses it.
    sViewsWithIds.put(ViewIds.leftLayout, 1);
    sViewsWithIds.put(ViewIds.thumbnailContainer, 2);
    sViewsWithIds.put(ViewIds.thumbnailIcon, 3);
    sViewsWithIds.put(ViewIds.actionButton, 4);
    sViewsWithIds.put(ViewIds.footerLayout, 5);
    sViewsWithIds.put(ViewIds.iconImage, 6);
    sViewsWithIds.put(ViewIds.titleText, 7);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * All bits are set at start, so the binding counts as pending until its first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ThumbnailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ThumbnailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Fields follow slots, not names: thumbImage comes from slot 6 (iconImage), iconView from slot
    // 3 (thumbnailIcon), videoContainer from slot 2 (thumbnailContainer) and rightLayout from slot
    // 5 (footerLayout).
    super(bindingComponent, root, 0, (TextView) bindings[7], (SixteenByNineFrameLayout) bindings[2], (ImageView) bindings[6], (NowImageView) bindings[3], (AppCompatImageView) bindings[4], (LinearLayout) bindings[1], (LinearLayout) bindings[5]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapBindings has read it, and setRootTag then ties this
    // binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);

    // Scheduled after construction is complete, so the first rebind sees every field set.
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
   * Returns true for any ID and keeps nothing, since there is nothing to bind.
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
    // Resetting the flag under the lock is the entire rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
