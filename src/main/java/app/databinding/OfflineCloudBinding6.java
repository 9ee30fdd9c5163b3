/*
 * Binds a layout that has no variables and no expressions. mapBindings locates five views (a root
 * frame, an offline cloud view, a content container, a name text and a preview image), and the
 * constructor hands them to the superclass. invalidateAll, hasPendingBindings and executeBindings
 * only manage the dirty flag, so a rebind just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.IdResources;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public class OfflineCloudBinding6 extends CornerBindingBase {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Indices 1 to 4 are located by view id. Index 0 is the root frame.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdResources.offline_cloud, 1);
    sViewsWithIds.put(IdResources.content_container, 2);
    sViewsWithIds.put(IdResources.name_text, 3);
    sViewsWithIds.put(IdResources.preview_image, 4);
  }

  /**
   * All bits set until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public OfflineCloudBinding6(DataBindingComponent bindingComponent, View root) {
    // Five views, indexed 0 to 4, are mapped from the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private OfflineCloudBinding6(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CornerOfflineCloudView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (NowImageView) bindings[4]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[3]
        );
    // Only the root frame carries a binding tag to clear. The other views were found by id.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns true for any id without storing anything, since the layout declares no variables to
   * assign.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * No views need updating. Clearing the flags makes hasPendingBindings return false until the
   * next invalidateAll.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
