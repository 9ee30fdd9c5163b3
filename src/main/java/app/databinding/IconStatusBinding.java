/*
 * Tints a status image with the positive button color of a ThemeColors value. setTheme stores the
 * theme and sets bit 0x1, and invalidateAll sets 0x2. executeBindings reads and clears the flags
 * under the lock, then applies the tint only when one of these bits is set and the device is on
 * API 21 or higher. No observable fields are registered, so only setter calls trigger rebinds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.IconView;

public class IconStatusBinding extends IconImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the icon view and both text views to indices 2, 3 and 4. Index 1, the status image, is
   * found through its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdResources.icon_view, 2);
    sViewsWithIds.put(IdResources.primary_text, 3);
    sViewsWithIds.put(IdResources.secondary_text, 4);
  }

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = -1L;

  public IconStatusBinding(DataBindingComponent bindingComponent, View root) {
    // Five views are collected, indexed 0 to 4, and the private constructor passes them to the
    // superclass in its parameter order.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private IconStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no LiveData or observable slots exist, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (IconView) bindings[2]
        , (TextView) bindings[3]
        );
    this.statusImage.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Forces the first pass to run the tint branch, even with no theme set yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 184 is accepted here; setTheme handles it.
    if (184 == variableId) {
      setTheme((ThemeColors) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTheme(ThemeColors Theme) {
    this.mTheme = Theme;
    synchronized(this) {
      // Bit 0x1 falls inside mask 0x3, so the next pass re-applies the tint.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final ThemeColors theme = this.mTheme;
    // Either a theme change (0x1) or a full invalidation (0x2) makes this nonzero.
    final long themeDirty = dirtyFlags & 0x3L;
    // With a null theme the color is 0, so the tint list is built from color value 0.
    final int tintColor = ((themeDirty != 0 && theme != null) ? theme.getPositiveButtonColor() : 0);

    // image tint lists need API 21
    if (themeDirty != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
      this.statusImage.setImageTintList(Converters.convertColorToColorStateList(tintColor));
    }
  }
}
