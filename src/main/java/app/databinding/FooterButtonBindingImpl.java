package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for footer_button. Dirty bits: 0x1 text colour, 0x2 background, 0x4 icon, 0x8 ripple,
 * 0x10 stroke, 0x20 full rebind. A colour is applied only once it has been set.
 */
public class FooterButtonBindingImpl extends FooterButtonBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;
  /** The bits of the colours that have been set at least once. */
  private long mSetFlags = 0L;

  public FooterButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private FooterButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialButton) bindings[0]);
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  /** The layout declares no variables with binding ids: every colour has its own setter. */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private void mark(long bit) {
    synchronized (this) {
      mDirtyFlags |= bit;
      mSetFlags |= bit;
    }
    requestRebind();
  }

  @Override
  public void setTextColor(int textColor) {
    this.mTextColor = textColor;
    mark(0x1L);
  }

  @Override
  public void setBackgroundColor(int backgroundColor) {
    this.mBackgroundColor = backgroundColor;
    mark(0x2L);
  }

  @Override
  public void setIconColor(int iconColor) {
    this.mIconColor = iconColor;
    mark(0x4L);
  }

  @Override
  public void setRippleColor(int rippleColor) {
    this.mRippleColor = rippleColor;
    mark(0x8L);
  }

  @Override
  public void setStrokeColor(int strokeColor) {
    this.mStrokeColor = strokeColor;
    mark(0x10L);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    long setFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      setFlags = mSetFlags;
      mDirtyFlags = 0;
    }
    // A full rebind reapplies every colour set so far.
    if ((dirtyFlags & 0x20L) != 0) {
      dirtyFlags |= setFlags;
    }
    dirtyFlags &= setFlags;
    if ((dirtyFlags & 0x1L) != 0) {
      this.button.setTextColor(mTextColor);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.button.setBackgroundTintList(ColorStateList.valueOf(mBackgroundColor));
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.button.setIconTint(ColorStateList.valueOf(mIconColor));
    }
    if ((dirtyFlags & 0x8L) != 0) {
      this.button.setRippleColor(ColorStateList.valueOf(mRippleColor));
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.button.setStrokeColor(ColorStateList.valueOf(mStrokeColor));
    }
  }
}
