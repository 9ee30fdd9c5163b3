/*
 * Colors the title and subtitle from a ThemeColors value and marks the subtitle selected, redoing
 * only the parts flagged dirty. setViewModel stores the value, sets bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings snapshots and clears the mask under this
 * object's lock. It then applies the colors for either bit and the selected state only for 0x2.
 * One mapBindings pass finds five views, and the root ConstraintLayout is kept private.
 */
package app.player.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import com.zennetec.sdk.BR;
import com.zennetec.sdk.ViewIds;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public class VideoControlsBindingImpl extends VideoControlsBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 0 (the root) and slots 1 and 2 (the text views) are found by mapBindings from layout
    // binding tags, so only slots 3 and 4 need IDs here.
    sViewsWithIds.put(ViewIds.videoContainer, 3);
    sViewsWithIds.put(ViewIds.videoView, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public VideoControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VideoControlsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (SuperVideoView) bindings[4], (TextView) bindings[1], (SixteenByNineFrameLayout) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // The root and the two text views had their tags read by mapBindings, so those tags are
    // cleared.
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the only one that also sets the selected state, so that happens on construction
      // and on full invalidation but not after a plain setViewModel.
      mDirtyFlags = 0x2L;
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
   * Accepts only BR.viewModel; null is allowed, and a value that is not a ThemeColors throws
   * ClassCastException.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ThemeColors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ThemeColors ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: after a completed bind the mask is 0 and this makes it 0x1; then 0x1 & 0x3
      // applies the colors, while 0x1 & 0x2 is 0, so the selected state is left alone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both colors default to 0, so a null viewModel sets each text color to the int 0, which
    // Android treats as fully transparent.
    int titleTextBar = 0;
    int barTextBar = 0;
    ThemeColors viewModel = mViewModel;

    // Mask 0x3 covers a new viewModel or a full invalidation.
    if ((dirtyFlags & 0x3L) != 0) {

      // titleTextBar takes the negative button color and barTextBar the title text color, and the
      // next block gives them to titleView and subtitleView in that order.
      if(viewModel != null) {
        // read viewModel.negativeButtonColor
        titleTextBar = viewModel.getNegativeButtonColor();
        // read viewModel.titleTextColor
        barTextBar = viewModel.getTitleTextColor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.titleView.setTextColor(titleTextBar);
      this.subtitleView.setTextColor(barTextBar);
    }
    // Runs only on construction or a full invalidation.
    if ((dirtyFlags & 0x2L) != 0) {

      BindingAdapters.setSelectedState(this.subtitleView, true);
    }
  }

}
