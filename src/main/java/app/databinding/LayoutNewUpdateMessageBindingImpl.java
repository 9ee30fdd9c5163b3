/*
 * Setters record what changed in a bit mask and request a rebind; executeBindings takes and clears
 * the mask under the lock and touches only the views whose inputs changed. The colors LiveData is
 * observed as local field 0, so a new value posted to it sets the colour bit again without any
 * setter call. The initial mask of -1 is replaced by 0x4 in the constructor, so the first pass
 * runs both branches.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.repository.DocumentRefreshResult;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.model.ThemeColors;

/**
 * Binds layout_new_update_message: the root shows only while the refresh result carries a
 * message, the text is that message, and the colors come from the bound theme LiveData (slot 0).
 * Slots: 0 root, 1 message text.
 */
public class LayoutNewUpdateMessageBindingImpl extends LayoutNewUpdateMessageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout container;

  // Dirty flags: 0x1 colors, 0x2 refresh result, 0x4 full rebind
  private long dirtyFlags = -1L;

  /**
   * mapBindings walks the root and returns the two tagged views in slot order before the private
   * constructor casts them.
   */
  public LayoutNewUpdateMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutNewUpdateMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observer slot used by setColors.
    super(bindingComponent, root, 1, (TextView) bindings[1]);
    this.container = (FrameLayout) bindings[0];
    // Clears the tags that mapBindings used to locate the views.
    this.container.setTag(null);
    this.messageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, since 0x4 alone already selects both branches of executeBindings.
      dirtyFlags = 0x4L;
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
    // Accepts no variable id; callers must use setColors and setRefreshResult.
    return false;
  }

  @Override
  public void setColors(@Nullable LiveData<ThemeColors> colors) {
    // Moves the observer to the new LiveData, or drops it for null, before the field is stored.
    updateLiveDataRegistration(0, colors);
    this.mColors = colors;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setRefreshResult(@Nullable DocumentRefreshResult refreshResult) {
    this.mRefreshResult = refreshResult;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A value change of the observed colors LiveData arrives here; setting the bit makes the next
    // pass read its current value.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveData<ThemeColors> colors = mColors;
    DocumentRefreshResult refreshResult = mRefreshResult;
    // The mask 0x5 means colors or full rebind: after only setRefreshResult the mask is 0x2, and
    // 0x2 & 0x5 is 0, so the colours stay as they are.
    if ((dirtyFlags & 0x5L) != 0) {
      ThemeColors value = colors != null ? colors.getValue() : null;
      // Without colors yet the views keep their layout defaults.
      if (value != null) {
        ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(value.getBannerBackgroundColor()));
        this.messageText.setTextColor(value.getTextColor());
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      String message = refreshResult != null ? refreshResult.getMessage() : null;
      this.messageText.setText(message);
      // A null result or a null message hides the whole banner; any non-null message shows it.
      this.container.setVisibility(message != null ? View.VISIBLE : View.GONE);
    }
  }
}
