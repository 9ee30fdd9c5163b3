/*
 * Binds one button's appearance to a set of variables: text and icon resources, style, background,
 * two Boolean flags and a LiveData of theme colors. Each setter stores its value, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later snapshots and clears those bits and
 * touches only the views whose inputs changed. The enabled flag decides which theme color tints
 * the button. A change to the LiveData's value arrives through onFieldChange and marks the same
 * bit as setItemData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;

public class ActionButtonBinding4 extends ActionButtonBinding3 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit map, as used below: 0x1 item data, 0x2 icon, 0x4 visible flag, 0x8 text, 0x20 enabled
   * flag, 0x40 style, 0x80 background and 0x100 full refresh. Bits 0x200 and 0x400 are set only
   * inside executeBindings. The starting value is replaced when the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public ActionButtonBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings is asked for one slot because the layout has a single bound view, the button,
    // which is also the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActionButtonBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (AppCompatButton) bindings[0]
        );
    // Clearing the tag removes the marker the layout used to locate the view. invalidateAll then
    // forces the first pass to apply every binding.
    this.button.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setTextRes(int TextRes) {
    // All the setters follow the same pattern: store the field, set its dirty bit under the lock
    // that executeBindings also takes, notify observers with the same id that setVariable
    // dispatches on, then schedule a rebind.
    this.textRes = TextRes;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setTextColor(int TextColor) {
    this.textColor = TextColor;
  }

  @Override
  public void setEnabledFlag(@Nullable Boolean Enabled) {
    this.enabledFlag = Enabled;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  public void setVisibleFlag(@Nullable Boolean Visible) {
    this.visibleFlag = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }

  @Override
  public void setIconRes(int IconRes) {
    this.iconRes = IconRes;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(157);
    super.requestRebind();
  }

  @Override
  public void setBackgroundRes(int BackgroundRes) {
    this.backgroundRes = BackgroundRes;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(179);
    super.requestRebind();
  }

  @Override
  public void setItemData(@Nullable LiveData<ThemeColors> ItemData) {
    // Registering the LiveData in local slot 0 lets a later change to its value reach
    // onFieldChange. The registration happens before the field is stored.
    updateLiveDataRegistration(0, ItemData);
    this.itemData = ItemData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  public void setStyle(int Style) {
    this.style = Style;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed in one locked step. A setter running during this pass
    // therefore sets a fresh bit and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<ThemeColors> itemData = this.itemData;
    int iconRes = this.iconRes;
    java.lang.Boolean visible = this.visibleFlag;
    int textRes = this.textRes;
    int itemDataValueAccentTextColor = 0;
    java.lang.Boolean enabled = this.enabledFlag;
    int style = this.style;
    int itemDataValueTitleTextColor = 0;
    ThemeColors itemDataValue = null;
    int backgroundRes = this.backgroundRes;
    int textColor = 0;
    boolean visibleBoolean = false;
    boolean enabledBoolean = false;

    // 0x104 is the visible flag or a full refresh. safeUnbox turns a null Boolean into false.
    if ((dirtyFlags & 0x104L) != 0) {
        // read safeUnbox(visible)
        visibleBoolean = ViewDataBinding.safeUnbox(visible);
    }




    // 0x121 is item data, the enabled flag or a full refresh, because the tint depends on both
    // values. A null enabled flag unboxes to false.
    if ((dirtyFlags & 0x121L) != 0) {
        // read safeUnbox(enabled)
        enabledBoolean = ViewDataBinding.safeUnbox(enabled);


       if((dirtyFlags & 0x121L) != 0) {
          if (enabledBoolean) {
            // 0x400 (enabled) and 0x200 (disabled) are local bits chosen here, so the block below
            // reads only the color it will actually use.
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
       }
    }
    // If the LiveData or its current value is null, both colors stay 0.
    if ((dirtyFlags & 0x600L) != 0) {
        // read itemData.value
        if (itemData != null) {
          itemDataValue = itemData.getValue();
        }


        if ((dirtyFlags & 0x200L) != 0) {



            if (itemDataValue != null) {
              // read ThemeColors.titleTextColor
              itemDataValueTitleTextColor = itemDataValue.getTitleTextColor();
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {



            if (itemDataValue != null) {
              // read ThemeColors.accentTextColor
              itemDataValueAccentTextColor = itemDataValue.getAccentColor();
            }
        }
    }
    // Example: enabled is true and the value's accent color is red. Bit 0x400 was set, only the
    // accent color was read, and textColor becomes red. With enabled false, the title text color
    // is used instead.
    if((dirtyFlags & 0x121L) != 0) {
        if(enabledBoolean) {
                textColor = itemDataValueAccentTextColor;
        }
        else {
                textColor = itemDataValueTitleTextColor;
        }
    }
    if ((dirtyFlags & 0x104L) != 0) {

        this.button.setEnabled(visibleBoolean);
    }
    if ((dirtyFlags & 0x121L) != 0) {

        BindingAdapters.setDrawableTint(this.button, textColor);
    }
    // 0x1ca covers text, icon, style, background and a full refresh. Changes to item data or the
    // enabled flag do not reach this call.
    if ((dirtyFlags & 0x1caL) != 0) {

        BindingAdapters.applyButtonColors(this.button, textRes, backgroundRes, backgroundRes, style, 0, iconRes);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true while any bit is set, including before the first executeBindings after
      // construction.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Bit 0x100 is in every mask built from the setters' bits,
        // so it stands in for all of them.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches by variable id to the typed setter; unknown ids return false. A value of the
    // wrong type throws ClassCastException, and a null for an int-typed setter throws
    // NullPointerException when unboxed.
    boolean variableSet = true;
    if (184 == variableId) {
      setItemData((LiveData<ThemeColors>) variable);
    }
    else if (157 == variableId) {
      setIconRes((Integer) variable);
    }
    else if (75 == variableId) {
      setVisibleFlag((Boolean) variable);
    }
    else if (17 == variableId) {
      setTextRes((Integer) variable);
    }
    else if (20 == variableId) {
      setTextColor((Integer) variable);
    }
    else if (69 == variableId) {
      setEnabledFlag((Boolean) variable);
    }
    else if (38 == variableId) {
      setStyle((Integer) variable);
    }
    else if (179 == variableId) {
      setBackgroundRes((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the LiveData registered in setItemData; any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeItemData((LiveData<ThemeColors>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemData(LiveData<ThemeColors> ItemData, int fieldId) {
    // fieldId 0 means the observed object changed as a whole. Marking 0x1 and returning true makes
    // the base class schedule a rebind that rereads the value.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
