/*
 * Maps the layout's five bound views by position and tracks pending work in a bit mask.
 * setThemeColors ORs in the theme bit, and invalidateAll replaces the mask with the full-rebind
 * bit. executeBindings takes the mask and clears it under the object lock, then gives both buttons
 * the title colour. A change reaches the views on the next scheduled pass, not at once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.model.ThemeColors;

/**
 * Binds fragment_label_chips: the two action buttons take the theme's title text colour. The 5
 * mapped slots are the root, the labels layout, the chip group and the two buttons.
 */
public class FragmentLabelChipsBindingImpl extends FragmentLabelChipsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final android.util.SparseIntArray viewIds = null;

  @NonNull
  private final LinearLayout rootLayout;

  // Dirty flags: 0x1 theme colors, 0x2 full rebind
  private long dirtyFlags = -1L;

  public FragmentLabelChipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's bound views into a 5-slot array, which the private
    // constructor unpacks by index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
  }

  private FragmentLabelChipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (ChipGroup) bindings[2],
        (Button) bindings[3], (Button) bindings[4]);
    this.rootLayout = (LinearLayout) bindings[0];
    // The binding tags are cleared once mapping is done, and setRootTag then marks the root with
    // this binding.
    this.rootLayout.setTag(null);
    this.labelsLayout.setTag(null);
    this.chipGroupLabels.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    // Starts with the full-rebind bit set so that the first pass runs even before any colours are
    // given.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR, so a theme bit already set is replaced; 0x2 still falls
      // inside executeBindings' 0x3 mask, so nothing is lost.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setThemeColors(@Nullable ThemeColors themeColors) {
    this.mThemeColors = themeColors;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and zeroed in one locked step, so a setThemeColors call during the
      // pass sets a fresh bit and triggers another rebind instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ThemeColors themeColors = mThemeColors;
    // Without colors yet the buttons keep their layout defaults.
    if ((dirtyFlags & 0x3L) != 0 && themeColors != null) {
      this.primaryButton.setTextColor(themeColors.getTitleTextColor());
      this.secondaryButton.setTextColor(themeColors.getTitleTextColor());
    }
  }
}
