/*
 * Colors two text labels from a LiveData of theme colors: one gets the title text color and the
 * other the negative button color. setStatus and changes of the LiveData set bit 0x1 of
 * dirtyFlags, and invalidateAll sets bit 0x2. executeBindings clears both bits and recolors the
 * labels when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public class TwoLabelBinding extends LabelBindingBase {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIds;

  static {
    includedLayouts = null;
    viewIds = null;
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public TwoLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: slot 0 is the root ConstraintLayout, kept here, and slots 1 and 2 are the two
    // TextViews passed to the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
  }

  private TwoLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2]);
    this.titleLabel.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment of 0x2 works because the 0x3 mask in executeBindings includes it.
        dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 184, which setStatus also notifies, is handled; any other id returns false.
    if (184 == variableId) {
        setStatus((LiveData<ThemeColors>) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setStatus(@Nullable LiveData<ThemeColors> Status) {
    // Moves the observation in local slot 0 to the new LiveData, so its value changes reach
    // onStatusChanged.
    updateLiveDataRegistration(0, Status);
    this.statusData = Status;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onStatusChanged((LiveData<ThemeColors>) object, fieldId);
    }
    return false;
  }

  private boolean onStatusChanged(LiveData<ThemeColors> StatusData, int fieldId) {
    // Only fieldId 0 marks the status dirty; any other fieldId returns false and changes nothing.
    if (fieldId == 0) {
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes a snapshot and clears under the lock, so a change made during binding triggers a fresh
    // pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int statusThemeNegativeButtonColor = 0;
    LiveData<ThemeColors> statusData = this.statusData;
    int statusThemeTitleTextColor = 0;
    ThemeColors statusThemeGetValue = null;

    // For example, a new status sets 0x1, and 0x1 & 0x3 = 0x1, so the value is read and both
    // labels are recolored. With a null LiveData or value, both labels receive color 0.
    if ((dirtyFlags & 0x3L) != 0) {
      if (statusData != null) {
        statusThemeGetValue = statusData.getValue();
      }

      if(statusThemeGetValue != null) {
          statusThemeNegativeButtonColor = statusThemeGetValue.getNegativeButtonColor();
          statusThemeTitleTextColor = statusThemeGetValue.getTitleTextColor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.titleLabel.setTextColor(statusThemeTitleTextColor);
        this.valueLabel.setTextColor(statusThemeNegativeButtonColor);
    }
  }
}
