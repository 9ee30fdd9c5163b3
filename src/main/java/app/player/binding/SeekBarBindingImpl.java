/*
 * Concrete seek bar binding that finds thirteen views in one mapBindings pass, hands twelve of
 * them to SeekBarBinding and keeps the root FrameLayout private. With no variables or observed
 * fields, the only state is mDirtyFlags. invalidateAll sets it and schedules a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view. Field
 * names and view IDs do not always match, so check the slot order in the constructor before
 * changing the layout.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.ViewIds;
import com.zennetec.sdk.mam.ui.views.TextView;

public class SeekBarBindingImpl extends SeekBarBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 12 hold the identified views and slot 0 is the root, which is why 13 slots are
    // requested below.
    sViewsWithIds.put(ViewIds.actionButton, 1);
    sViewsWithIds.put(ViewIds.controlsContainer, 2);
    sViewsWithIds.put(ViewIds.divider, 3);
    sViewsWithIds.put(ViewIds.forwardButton, 4);
    sViewsWithIds.put(ViewIds.rewindButton, 5);
    sViewsWithIds.put(ViewIds.fullscreenButton, 6);
    sViewsWithIds.put(ViewIds.timeText, 7);
    sViewsWithIds.put(ViewIds.progressBar, 8);
    sViewsWithIds.put(ViewIds.backButton, 9);
    sViewsWithIds.put(ViewIds.footerLayout, 10);
    sViewsWithIds.put(ViewIds.iconImage, 11);
    sViewsWithIds.put(ViewIds.titleText, 12);
  }

  /**
   * The root view from slot 0, kept here because SeekBarBinding has no field for it.
   */
  @NonNull
  private final FrameLayout mboundView6;

  private long mDirtyFlags = -1L;

  public SeekBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SeekBarBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order sets each field, and some names differ from their IDs: muteButton gets slot 1
    // (actionButton), rootLayout gets slot 2 (controlsContainer) rather than the root, and
    // controlsLayout gets slot 10 (footerLayout).
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (TextView) bindings[12], (AppCompatImageView) bindings[9], (ImageView) bindings[11], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6], (SeekBar) bindings[8], (View) bindings[3], (TextView) bindings[7], (LinearLayout) bindings[10]);
    this.mboundView6 = (FrameLayout) bindings[0];
    // Clears the root's view tag now that mapBindings has read it.
    this.mboundView6.setTag(null);
    setRootTag(root);

    // Called last, after all fields are set, so the scheduled rebind sees a complete binding.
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
   * Accepts any variable ID and returns true without storing a value, because the layout has no
   * variables.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field was registered, since the count passed to the parent is 0, so every change is
    // ignored.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is all a rebind does here; nothing in the layout depends on data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
