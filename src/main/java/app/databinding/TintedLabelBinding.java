/*
 * Binds a small label layout, made of a background view and two text labels, to a LiveData of
 * theme colors. setStatus and changes of that LiveData set bit 0x1 of dirtyFlags, and
 * invalidateAll sets bit 0x2. Whenever either bit is set, executeBindings reads the current colors
 * and applies background tints, text colors and a checklist theme. With no LiveData or no value,
 * every color passed is 0 and the theme passed is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.lifecycle.LiveData;

import app.checklist.ChecklistHelper;
import app.model.ThemeColors;

import com.zennetec.sdk.mam.ui.views.TextView;

public class TintedLabelBinding extends AllPoiHeaderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  @Nullable
  private static final SparseIntArray viewIds;

  static {
    // Both are null: the layout has no includes and no extra id-to-slot entries, so mapBindings
    // fills its four slots from the layout alone.
    includedLayouts = null;
    viewIds = null;
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public TintedLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
  }

  private TintedLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Slots 1 to 3 go to the base class, slot 0 (the root ConstraintLayout) is kept here, and one
    // local field is declared for the status LiveData.
    super(bindingComponent, root, 1, (View) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
    this.backgroundView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.primaryLabel.setTag(null);
    this.secondaryLabel.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 is enough because mask 0x3 in executeBindings includes it, so a full
        // invalidation rewrites every view.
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
    // Only id 184, the one setStatus notifies, is accepted; any other id returns false.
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
    // Moves the observation in local slot 0 to the new LiveData, so its later changes reach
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
    // Only fieldId 0 marks the status dirty; any other fieldId returns false.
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
    synchronized(this) {
        // Takes a snapshot and clears under the lock, so a change that arrives during binding
        // schedules a new pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    int statusThemeLabelColor = 0;
    LiveData<ThemeColors> statusData = this.statusData;
    int statusThemePositiveButtonColor = 0;
    ThemeColors statusThemeGetValue = null;

    // Both checks use 0x3, that is status or invalidation, so no update is partial. For example,
    // flags 0x1 give 0x1 & 0x3 = 0x1, and every view below is rewritten.
    if ((dirtyFlags & 0x3L) != 0) {
      if (statusData != null) {
        statusThemeGetValue = statusData.getValue();
      }

      if(statusThemeGetValue != null) {
          statusThemeLabelColor = statusThemeGetValue.getLabelTextColor();
          statusThemePositiveButtonColor = statusThemeGetValue.getPositiveButtonColor();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Background tint lists need API 21; on older builds only the text colors and the
        // checklist theme are applied.
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.backgroundView.setBackgroundTintList(Converters.convertColorToColorStateList(statusThemePositiveButtonColor));
            this.primaryLabel.setBackgroundTintList(Converters.convertColorToColorStateList(statusThemePositiveButtonColor));
        }
        this.primaryLabel.setTextColor(statusThemeLabelColor);
        // ChecklistHelper receives the raw theme, which is null when no value is available.
        ChecklistHelper.applyTheme(this.secondaryLabel, statusThemeGetValue);
        // Runs after applyTheme, so this text color replaces any text color that applyTheme set.
        this.secondaryLabel.setTextColor(statusThemePositiveButtonColor);
    }
  }
}
