/*
 * Binds a card layout of five views (a root linear layout, a material card, an inner layout, a
 * title and a text) and hands them to the superclass. It declares no variables, so binding only
 * manages its dirty state. The public constructor looks the views up once with mapBindings, and
 * the private one casts each slot to its view type. Every rebind then runs executeBindings, which
 * just resets mDirtyFlags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.mobilesky.R;

public class CardContentBinding extends BaseCardBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Slots 1 to 4 are found by view id, and slot 0 is the root layout.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(app.res.IdResources.cardView, 1);
    viewIdMap.put(R.id.cardLayout, 2);
    viewIdMap.put(R.id.cardTitle, 3);
    viewIdMap.put(R.id.cardText, 4);
  }

  /**
   * Starting at -1 sets every bit, so the binding counts as pending from the start; the
   * constructor's invalidateAll then narrows it to the single 0x1 bit.
   */
  private long mDirtyFlags = -1L;

  public CardContentBinding(
    @NonNull
    androidx.databinding.DataBindingComponent bindingComponent,
    @NonNull
    View root
  ) {
    // 5 is the slot count, indices 0 to 4, one for each view cast in the private constructor.
    this(
      bindingComponent,
      root,
      mapBindings(
        bindingComponent,
        root,
        5,
        includes,
        viewIdMap
      )
    );
  }

  private CardContentBinding(
    androidx.databinding.DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    super(
      bindingComponent,
      root,
      0,
      (TextView) bindings[4],
      (com.google.android.material.card.MaterialCardView) bindings[1],
      (LinearLayout) bindings[2],
      (TextView) bindings[3],
      (LinearLayout) bindings[0]
    );
    this.rootLayout.setTag(null);
    setRootTag(root);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
