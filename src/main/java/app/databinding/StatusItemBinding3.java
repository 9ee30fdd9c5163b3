/*
 * Applies theme colors to a status row. The theme LiveData is stored and watched in slot 0, and
 * each set or value change marks bit 0x1 and requests a rebind. A pass reads the current theme
 * value, tints the icon and colors the title, and setVariable refuses any id but the theme's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;
import app.ui4.BindingAdapters;
import app.model.ThemeColors;

public class StatusItemBinding3 extends ImageTitleBinding2 {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public StatusItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, all taken from the root's mapped views, since no ids or includes are declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private StatusItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 matches the single slot used by setState.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    this.iconView.setTag(null);
    this.containerLayout.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit, and the executeBindings mask 0x3 covers it and the theme
        // bit alike.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (184 == variableId) {
      setState((LiveData<ThemeColors>) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setState(@Nullable LiveData<ThemeColors> state) {
    // Registration comes before storing, so later value changes arrive as onFieldChange slot 0.
    updateLiveDataRegistration(0, state);
    this.stateData = state;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeState((LiveData<ThemeColors>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the observed value itself changed
  private boolean onChangeState(LiveData<ThemeColors> State, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock means a setState during the pass marks a new rebind.
      mDirtyFlags = 0;
    }
    LiveData<ThemeColors> state = stateData;
    ThemeColors stateGetValue = null;
    int stateG = 0;
    int stateCCD = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        if (state != null) {
            // read state.getValue()
            stateGetValue = state.getValue();
        }

        // A null LiveData or null value leaves both colors at 0, and that 0 is still applied
        // below. Example: a theme LiveData with no value yet gives icon tint 0 and title color 0.
        if (stateGetValue != null) {
            stateG = stateGetValue.getIconColor();
            stateCCD = stateGetValue.getPrimaryTextColor();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        BindingAdapters.setImageTintColor(this.iconView, stateG);
        this.titleView.setTextColor(stateCCD);
    }
  }
  /* flag mapping
       flag 0 (0x1L): state
       flag 1 (0x2L): invalidate all
      flag mapping end*/
}
