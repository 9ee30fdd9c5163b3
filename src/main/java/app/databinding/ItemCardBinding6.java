/*
 * Styles a card from a LiveData of ThemeColors and toggles its icon from a Boolean selected flag.
 * setState registers the LiveData in observer slot 0 and sets bit 0x1. Its emissions also set 0x1
 * through onFieldChange. setSelected sets 0x2 and invalidateAll sets 0x4. executeBindings applies
 * the colors under mask 0x5 and the icon visibility under mask 0x6, so each group is redone only
 * when its input or a full invalidation is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.adapters.BindingAdapters;
import app.bindings.ButtonThemeBindings;
import app.model.ThemeColors;
import app.res.IdResources;

import com.zennetec.sdk.mam.ui.views.TextView;

public class ItemCardBinding6 extends ItemCardBinding6Base {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Registers ids for views that have no binding tag: header container, header image, guideline
   * and icon frame, at indices 4 to 7.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdResources.header_container, 4);
    sViewsWithIds.put(IdResources.header_image, 5);
    sViewsWithIds.put(IdResources.guideline, 6);
    sViewsWithIds.put(IdResources.icon_frame, 7);
  }

  private final ConstraintLayout container;

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ItemCardBinding6(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemCardBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the single LiveData slot used by setState.
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        , (FrameLayout) bindings[7]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ImageView) bindings[5]
        , (TextView) bindings[2]
        , (Guideline) bindings[6]
        );
    this.iconImage.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    setRootTag(root);
    // Bit 0x4 is in both masks, so the first pass sets colors and visibility.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 184 routes to setState and id 16 to setSelected. Any other id is reported as not handled.
    if (184 == variableId) {
      setState((LiveData<ThemeColors>) variable);
    }
    else if (16 == variableId) {
      setSelected((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setState(LiveData<ThemeColors> State) {
    // Registration comes before storing the field, so later emissions from the new LiveData mark
    // 0x1 and the old LiveData no longer notifies. Passing null only removes the observer.
    updateLiveDataRegistration(0, State);
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }
  @Override
  public void setSelected(Boolean Selected) {
    // The Boolean is stored boxed. Null is allowed and is turned into false when unboxed during
    // binding.
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  /**
   * Slot 0 is the only registered slot. Other slot ids return false and cause no rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onStateChanged((LiveData<ThemeColors>) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 signals a LiveData value change. The icon colors are recomputed on the next pass.
   */
  private boolean onStateChanged(LiveData<ThemeColors> State, int fieldId) {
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

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final LiveData<ThemeColors> state = this.mState;
    final Boolean selected = this.mSelected;
    // state changed
    final long stateDirty = dirtyFlags & 0x5L;
    boolean safeUnboxSelected = false;
    int iconColor;
    int backgroundColor;
    int textColor;
    int iconBackgroundColor;

    // The colors are computed only when state is dirty. Otherwise they stay 0, but they are also
    // not applied, because the same condition guards the view updates below.
    if (stateDirty != 0) {
      ThemeColors value;
      // A null LiveData or a LiveData without a value leads to every color being 0.
      if (state != null) {
        value = state.getValue();
      } else {
        value = null;
      }
      int iconBaseColor;
      if (value != null) {
        iconColor = value.getIconColor();
        backgroundColor = value.getDialogBackgroundColor();
        iconBaseColor = value.getSecondaryBackgroundColor();
        textColor = value.getPrimaryTextColor();
      } else {
        textColor = 0;
        iconColor = 0;
        backgroundColor = 0;
        iconBaseColor = 0;
      }
      // The icon background is the secondary background color passed through
      // ButtonThemeBindings.withAlpha with 65. When value is null, the base is 0 before that call.
      iconBackgroundColor = ButtonThemeBindings.withAlpha(iconBaseColor, 65);
    } else {
      textColor = 0;
      iconColor = 0;
      backgroundColor = 0;
      iconBackgroundColor = 0;
    }
    // selection changed
    final long selectedDirty = dirtyFlags & 0x6L;
    if (selectedDirty != 0) {
      // safeUnbox turns a null Boolean into false, so the icon is passed false when selected was
      // never set.
      safeUnboxSelected = ViewDataBinding.safeUnbox(selected);
    }

    if (stateDirty != 0) {
      // Background tint lists need API 21 or higher. On older devices only the image tint, the
      // text colors and the container background change.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.iconImage.setBackgroundTintList(Converters.convertColorToColorStateList(iconBackgroundColor));
      }
      app.ui4.BindingAdapters.setImageTintColor(this.iconImage, iconColor);
      // Both text views share the primary text color.
      this.subtitleText.setTextColor(textColor);
      this.titleText.setTextColor(textColor);
      ViewBindingAdapter.setBackground(this.container, Converters.convertColorToDrawable(backgroundColor));
    }
    if (selectedDirty != 0) {
      // The same iconImage is also recolored above. Visibility is updated independently, whenever
      // selection or a full invalidation is dirty.
      app.ui4.BindingAdapters.setVisible(this.iconImage, safeUnboxSelected);
    }
  }
}
