/*
 * Binds a FrameLayout root that holds a MaterialCardView with no bound values. The card is found
 * by its view id through sViewsWithIds. The dirty-flag methods keep the usual rebind bookkeeping,
 * though executeBindings has nothing to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.res.IdResources;

public class CardBinding3 extends CardBindingBase2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Maps the card's view id to slot 1 of the two-slot bindings array; slot 0 is the root.
    sViewsWithIds.put(IdResources.cardView, 1);
  }
  // views
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public CardBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CardBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (MaterialCardView) bindings[1]
    );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only flag this binding uses.
      mDirtyFlags = 1;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // This only clears the flags, so hasPendingBindings turns false after the first pass. No view
    // is touched.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
