/*
 * Binds a row made of a linear layout holding one text view, with no variables, so rebinding only
 * resets the dirty flags. The public constructor collects two slots with mapBindings: the text
 * view by its id into slot 1 and the root row into slot 0. The private constructor then hands the
 * text view to the superclass and keeps the row itself.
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

public class TextRowBinding extends BaseTextBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.rowText, 1);
  }
  /**
   * Held here rather than in the superclass; its binding tag is cleared right after it is read
   * from slot 0.
   */
  @NonNull
  private final LinearLayout rootRow;

  private long mDirtyFlags = -1L;

  public TextRowBinding(
    @NonNull
    androidx.databinding.DataBindingComponent bindingComponent,
    @NonNull
    View root
  ) {
    this(
      bindingComponent,
      root,
      mapBindings(
        bindingComponent,
        root,
        2,
        includes,
        viewIdMap
      )
    );
  }

  private TextRowBinding(
    androidx.databinding.DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    super(
      bindingComponent,
      root,
      0,
      (TextView) bindings[1]
    );
    this.rootRow = (LinearLayout) bindings[0];
    this.rootRow.setTag(null);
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
    // Clearing the flags under the lock ends the pending state that invalidateAll started, so
    // hasPendingBindings turns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
