/*
 * Binds a legend row. The title, count and theme colors are forwarded to an included legend
 * binding, while the subtitle and the theme's negative button color go to a label. Each setter
 * marks its own bit, and executeBindings updates only the targets whose bits are set before
 * running the legend binding's own pass. Invalidation, the pending-work check and the lifecycle
 * owner are all passed on to the legend binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.model.ThemeColors;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.mam.ui.views.TextView;

public class TransactionDetailBinding extends ItemTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Three slots: slot 0 is the root container, slot 1 the label and slot 2 the binding of the
    // included legend layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
        new String[] {"debug_drawer_transaction_detail_legend_layout"},
        new int[] {2},
        new int[] {ResourceIdsMain.debugDrawerTransactionDetailLegendLayout});
    // No views are found by id; every bound view is located by its tag.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextView labelView;

  /**
   * Bits: 0x1 count, 0x2 item, 0x4 subtitle, 0x8 title, 0x10 full refresh.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private final ImageTitleBinding legendBinding;

  public TransactionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TransactionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.legendBinding = (ImageTitleBinding) bindings[2];
    // Registers this binding as the legend's container, so the legend's rebind requests are routed
    // through it.
    setContainedBinding(this.legendBinding);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.labelView = (TextView) bindings[1];
    this.labelView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setCount(int Count) {
    this.count = Count;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(108);
    super.requestRebind();
  }

  @Override
  public void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(109);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable ThemeColors Item) {
    this.item = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(@Nullable String Subtitle) {
    this.subtitle = Subtitle;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(196);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int count = this.count;
    ThemeColors item = this.item;
    String subtitle = this.subtitle;
    int themeColorsNegativeButtonColor = 0;
    String title = this.title;

    // 0x12 is the item or a full refresh; a null item leaves the label color at 0.
    if ((dirtyFlags & 0x12L) != 0) {



        if (item != null) {
          // read themeColors.negativeButtonColor
          themeColorsNegativeButtonColor = item.getNegativeButtonColor();
        }
    }

    // Each mask pairs one variable's bit with the full refresh bit 0x10. Example: after only
    // setSubtitle, dirtyFlags is 0x4, so just the label text changes and the legend setters are
    // skipped.
    if ((dirtyFlags & 0x18L) != 0) {
      this.legendBinding.setTitle(title);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // The count is handed to the legend as its icon resource value.
      this.legendBinding.setIconRes(count);
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.legendBinding.setTheme(item);

      this.labelView.setTextColor(themeColorsNegativeButtonColor);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.labelView, subtitle);
    }
    // Runs after the legend's variables are set above, so it applies them in the same pass.
    executeBindingsOn(legendBinding);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the legend also counts as pending here.
    if (legendBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    // Invalidating the legend as well makes a full refresh redraw the included layout.
    legendBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    legendBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // A null for the int count throws NullPointerException when unboxed, and a value of the wrong
    // type throws ClassCastException.
    boolean variableSet = true;
    if (108 == variableId) {
      setCount((Integer) variable);
    }
    else if (184 == variableId) {
      setItem((ThemeColors) variable);
    }
    else if (196 == variableId) {
      setSubtitle((String) variable);
    }
    else if (109 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots are registered, so there is nothing to react to.
    return false;
  }

}
