/*
 * Drives a parameter card from four variables: theme LiveData, enabled LiveData, an input and a
 * handler. Each is set through setVariable or a typed setter, and each setter records a dirty bit
 * and asks for a rebind. executeBindings snapshots and clears the bits, reads only the values
 * those bits cover, and pushes theme colors to the text, divider, icons and card background. The
 * two LiveData are watched in slots 0 and 1, so their value changes come back through
 * onFieldChange and set the same bits as the setters. A click on the label hands the current input
 * to the handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.action.ParameterEventHandler;
import app.ui2.ClickBinding;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import app.model.ThemeColors;
import app.res.IdResources;

public class ParameterCardBinding extends InputFieldBinding2
    implements ClickBinding.ClickHandler {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The card content view is located by id into slot 9 of the 10-slot array given to
    // mapBindings; it is the only id entry, so slots 0 to 8 come from the root's other mapped
    // views.
    sViewsWithIds.put(IdResources.card_content, 9);
  }
  @NonNull
  private final View.OnClickListener mCallback1;

  /**
   * Bit meanings are listed in the flag mapping at the end of the class; -1 marks everything dirty
   * until the constructor's invalidateAll replaces it with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ParameterCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ParameterCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 2 reserves the two observation slots used by setStateData (slot 0) and
    // setEnabledData (slot 1); the casts must follow the order of the superclass constructor's
    // parameters.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[9]
        , (CardView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (AppCompatImageView) bindings[3]
        , (View) bindings[1]
        , (AppCompatImageView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        );
    // Each view's tag is cleared after mapBindings has found it, then setRootTag marks the root
    // with this binding.
    this.cardView.setTag(null);
    this.hintView.setTag(null);
    this.iconView.setTag(null);
    this.dividerView.setTag(null);
    this.actionIcon.setTag(null);
    this.contentLayout.setTag(null);
    this.labelView.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    mCallback1 = new ClickBinding(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings except 0x60 contains 0x10, and 0x60 is reached through the
        // enabled branch adding 0x20 or 0x40, so this single bit makes every branch run.
        mDirtyFlags = 0x10L;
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
    // Each id is the one the matching setter passes to notifyPropertyChanged; an id not listed
    // returns false and changes nothing.
    if (184 == variableId) {
      setStateData((LiveData<ThemeColors>) variable);
    }
    else if (69 == variableId) {
      setEnabledData((LiveData<Boolean>) variable);
    }
    else if (58 == variableId) {
      setInput((Input) variable);
    }
    else if (1 == variableId) {
      setRecord((ParameterEventHandler) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setStateData(@Nullable LiveData<ThemeColors> stateData) {
    // Registering in slot 0 before storing makes later value changes arrive as onFieldChange with
    // localFieldId 0, so the slot number must match the case there.
    updateLiveDataRegistration(0, stateData);
    this.stateData = stateData;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  @Override
  public void setEnabledData(@Nullable LiveData<Boolean> enabledData) {
    updateLiveDataRegistration(1, enabledData);
    this.enabledData = enabledData;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  @Override
  public void setInput(@Nullable Input input) {
    // Input is not watched, and its bit 0x4 is tested by no branch of executeBindings, so a new
    // input only takes effect when handleClick reads it.
    this.input = input;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }
  @Override
  public void setRecord(@Nullable ParameterEventHandler Record) {
    // Like input, the handler sets a bit (0x8) that no view update tests; it matters only at click
    // time.
    this.record = Record;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Case numbers are the registration slots given to updateLiveDataRegistration, and any other
    // slot is reported as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeStateData((LiveData<ThemeColors>) object, fieldId);
      case 1 :
        return onChangeEnabledData((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }
  // field id 0 means the observed value itself changed
  private boolean onChangeStateData(LiveData<ThemeColors> StateData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      // Returning true reports that this change needs a rebind; the bit set is the one
      // setStateData sets.
      return true;
    }
    return false;
  }
  private boolean onChangeEnabledData(LiveData<Boolean> EnabledData, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Bits are copied and cleared under the lock, so a setter running during this pass marks a
    // fresh rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<ThemeColors> stateData = this.stateData;
    Boolean enabledDataGetValue = null;
    LiveData<Boolean> enabledData = this.enabledData;
    int stateDataFD = 0;
    int stateDataHFD = 0;
    int stateDataH = 0;
    int stateDataCCD = 0;
    int stateDataBD = 0;
    int stateDataG = 0;
    int stateDataTD = 0;
    ThemeColors stateDataGetValue = null;
    int enabledDataGetValueColorPrimaryFD = 0;
    boolean enabledDataGetValueUnboxEnabledDataGetValue = false;

    // Theme colors are read when the theme or everything is dirty (0x11); a null LiveData or null
    // value leaves every color at 0.
    if ((dirtyFlags & 0x11L) != 0) {

        if (stateData != null) {
            // read stateData.getValue()
            stateDataGetValue = stateData.getValue();
        }

        if (stateDataGetValue != null) {
            stateDataH = stateDataGetValue.getTintColor();
            stateDataCCD = stateDataGetValue.getPrimaryTextColor();
            stateDataBD = stateDataGetValue.getDividerColor();
            stateDataG = stateDataGetValue.getAccentColor();
            stateDataTD = stateDataGetValue.getSecondaryTextColor();
        }
    }
    // The enabled value is read when theme, enabled or everything is dirty, since the card color
    // depends on both, and safeUnbox turns a null value into false.
    if ((dirtyFlags & 0x13L) != 0) {

        if (enabledData != null) {
            // read enabledData.getValue()
            enabledDataGetValue = enabledData.getValue();
        }

        // read androidx.databinding.ViewDataBinding.safeUnbox(enabledData.getValue())
        enabledDataGetValueUnboxEnabledDataGetValue = ViewDataBinding.safeUnbox(enabledDataGetValue);
        // Adds a branch bit to the local copy only: 0x40 when enabled, 0x20 otherwise. Example:
        // after setEnabledData with value true, 0x2 becomes 0x42, so the next block reads only
        // getCardBackgroundColor.
        if((dirtyFlags & 0x13L) != 0) {
            if(enabledDataGetValueUnboxEnabledDataGetValue) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    // only the card color of the chosen branch is read
    if ((dirtyFlags & 0x60L) != 0) {

        // The theme value is read again because this block also runs when only enabled is dirty,
        // and in that case the first block skipped the read.
        if (stateData != null) {
            stateDataGetValue = stateData.getValue();
        }
        if ((dirtyFlags & 0x20L) != 0 && stateDataGetValue != null) {
            stateDataFD = stateDataGetValue.getDisabledColor();
        }
        if ((dirtyFlags & 0x40L) != 0 && stateDataGetValue != null) {
            stateDataHFD = stateDataGetValue.getCardBackgroundColor();
        }
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // Picks one of the two colors read above; the one not read stays 0 but is never chosen.
        enabledDataGetValueColorPrimaryFD = ((enabledDataGetValueUnboxEnabledDataGetValue) ? (stateDataHFD) : (stateDataFD));
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // Example: enabled false with a theme present gives the disabled color, and a null theme
        // gives 0 in either branch.
        this.cardView.setCardBackgroundColor(enabledDataGetValueColorPrimaryFD);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        this.hintView.setTextColor(stateDataTD);
        this.titleView.setTextColor(stateDataCCD);
        ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(stateDataBD));
        this.labelView.setTextColor(stateDataG);
        this.subtitleView.setTextColor(stateDataG);
        // setImageTintList exists only from API 21, so older devices keep the icons' own tint.
        if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.iconView.setImageTintList(Converters.convertColorToColorStateList(stateDataH));
            this.actionIcon.setImageTintList(Converters.convertColorToColorStateList(stateDataH));
        }
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Only the invalidate-all pass, which the constructor triggers, attaches this listener.
        this.labelView.setOnClickListener(mCallback1);
    }
  }
  @Override
  public final void handleClick(int type, View view) {
    // Input and handler are read at click time, so the latest setInput and setRecord values apply
    // even though neither triggers a rebind. Type and view are unused, a null handler makes the
    // click do nothing, and a null input is passed on as is.
    Input input = this.input;
    ParameterEventHandler record = this.record;
    boolean recordJavaLangObjectNull = false;

    recordJavaLangObjectNull = (record) != (null);
    if (recordJavaLangObjectNull) {

        record.showInput(input);
    }
  }
  /* flag mapping
       flag 0 (0x1L): stateData
       flag 1 (0x2L): enabledData
       flag 2 (0x4L): input
       flag 3 (0x8L): record
       flag 4 (0x10L): invalidate all
       flag 5 (0x20L): enabledData value is false
       flag 6 (0x40L): enabledData value is true
      flag mapping end*/
}
