/*
 * Shows or hides a content layout and a message text from two Boolean LiveData values taken from
 * the page state. setPageState records the model and marks bit 0x4. The two LiveData sources are
 * registered in observer slots 0 and 1, and onFieldChange turns their emissions into bits 0x1 and
 * 0x2. executeBindings copies and clears the dirty word under the lock, then uses masks 0xd and
 * 0xe so that each view is updated only when its own source, the page state or a full invalidation
 * (0x8) is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.adapters.BindingAdapters;
import app.injection.root.ItemSectionsViewModel;
import app.livedata.BoolObservable;
import app.report.list.DocumentViewModel;
import app.res.IdResources;

import com.zennetec.mobilesky.ui.core.views.NestedRecyclerView;
import com.zennetec.sdk.mam.ui.views.TextView;

public class FilterHeaderBinding extends FilterHeaderBindingBase {
  /**
   * No included layouts, so mapBindings receives null for them.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the recycler view id to index 3 of the bindings array. The other indices come from tagged
   * views in the layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdResources.recycler_view, 3);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, so that hasPendingBindings reports true before the first
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FilterHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 4 views into an array, indexed 0 to 3, which the private constructor
    // unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Passes 2 as the local field count, which reserves the two LiveData observer slots used by
   * executeBindings.
   */
  private FilterHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[1]
        , (NestedRecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clearing the view tags removes the binding markers that mapBindings used to find these
    // views.
    this.contentLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    // Marks everything dirty so that the first executeBindings pass binds both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags. Bit 0x8 alone satisfies both masks, 0xd and 0xe, so
        // both visibilities are recomputed.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Only reads the flags, and never runs bindings.
   */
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
   * Only variable id 198 is accepted. Any other id returns false, so the caller knows the variable
   * does not belong to this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (198 == variableId) {
      setPageState((ItemSectionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Bit 0x4 is part of both masks, so a new page state re-registers both LiveData sources and
   * refreshes both views.
   */
  @Override
  public void setPageState(ItemSectionsViewModel PageState) {
    this.mPageState = PageState;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(198);
    super.requestRebind();
  }

  /**
   * Slot 0 is the show-content LiveData and slot 1 is the loading LiveData, matching the indices
   * passed to updateLiveDataRegistration.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFilterChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onAdapterChanged((BoolObservable) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 is the LiveData value change. Any other id is ignored and returns false, which
   * means no rebind.
   */
  private boolean onFilterChanged(MutableLiveData<Boolean> Filter, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onAdapterChanged(BoolObservable Adapter, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Example: when only the loading LiveData emits, the flags are 0x2. Then 0x2 & 0xd = 0, so
   * contentLayout is left alone, and 0x2 & 0xe = 0x2, so messageText is updated.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means that changes arriving during the pass set
    // fresh bits for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final DocumentViewModel pageState = this.mPageState;
    boolean showContent = false;
    boolean loading = false;

    if ((dirtyFlags & 0xfL) != 0) {
        // 0xd: page state or its show-content data changed
        if ((dirtyFlags & 0xdL) != 0) {
          LiveData filter;
          if (pageState != null) {
            filter = pageState.getShowContentLive();
          } else {
            filter = null;
          }
          // Registering null drops any previous observer in slot 0, so a cleared page state stops
          // delivering updates.
          updateLiveDataRegistration(0, filter);
          // A null LiveData or a null value unboxes to false, which hides contentLayout.
          showContent = ViewDataBinding.safeUnbox(filter != null ? (Boolean) filter.getValue() : null);
        }
        // 0xe: page state or its loading data changed
        if ((dirtyFlags & 0xeL) != 0) {
          LiveData adapter;
          if (pageState != null) {
            adapter = pageState.getLoadingState();
          } else {
            adapter = null;
          }
          // Slot 1 is re-pointed to the current loading LiveData. Passing null removes the old
          // observer.
          updateLiveDataRegistration(1, adapter);
          // Same rule as above: a missing loading value becomes false and hides messageText.
          loading = ViewDataBinding.safeUnbox(adapter != null ? (Boolean) adapter.getValue() : null);
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      app.ui4.BindingAdapters.setVisible(this.contentLayout, showContent);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      app.ui4.BindingAdapters.setVisible(this.messageText, loading);
    }
  }
}
