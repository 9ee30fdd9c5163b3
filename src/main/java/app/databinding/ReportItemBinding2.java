/*
 * Binds one search suggestion row: its term and type from a TermAutoCompleteItem, its colours from
 * a LiveData of ThemeColors, and an enabled flag that picks the row image. Each setter sets one
 * bit in mDirtyFlags and requests a rebind. The LiveData setter also registers the LiveData as
 * observed field 0, so later value changes arrive through onFieldChange and set the same bit.
 * executeBindings takes and clears the bits, computes only the values whose inputs are dirty, and
 * writes only the views those bits cover.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.search.suggestions.SearchTermType;
import app.search.suggestions.TermAutoCompleteItem;
import com.zennetec.mobilesky.R;

public class ReportItemBinding2 extends ItemBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bits: 0x1 colour LiveData, 0x2 screen item, 0x4 enabled, 0x8 full refresh set by
   * invalidateAll. Starting at -1 keeps hasPendingBindings true until the first pass.
   */
  private long mDirtyFlags = -1L;

  public ReportItemBinding2(DataBindingComponent bindingComponent, View root) {
    // Five slots: rootLayout at 0, imageView at 1, titleText at 2, iconView at 3 and
    // backgroundView at 4, as the constructor below casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReportItemBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves the single observed slot used by the colour LiveData.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0],
        (TextView) bindings[2],
        (AppCompatImageView) bindings[3],
        (View) bindings[4],
        (AppCompatImageView) bindings[1]);
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.iconView.setTag(null);
    this.backgroundView.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Reached through onFieldChange for local field 0. Only fieldId 0 sets the colour bit and
   * returns true, which tells the base class to schedule a rebind.
   */
  private boolean onLiveDataChanged(LiveData<ThemeColors> LiveData, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock means a setter that runs during this pass sets a fresh
    // bit and triggers another rebind, so its change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TermAutoCompleteItem screen = this.screen;
    LiveData<ThemeColors> screenLiveData = this.screenLiveData;
    Boolean enabled = this.enabled;
    int itemBackgroundColor = 0;
    String term;
    boolean screenTypeFlag;
    // 0xa is the screen bit plus full refresh. A null screen yields a null term and a false
    // history flag, which hides the icon.
    if ((dirtyFlags & 0xaL) != 0) {
      SearchTermType screenType;
      if (screen != null) {
        screenType = screen.getType();
        term = screen.getTerm();
      } else {
        term = null;
        screenType = null;
      }
      // True only for USER_HISTORY terms; it drives iconView visibility further down.
      screenTypeFlag = screenType == SearchTermType.USER_HISTORY;
    } else {
      screenTypeFlag = false;
      term = null;
    }
    int itemIconTintColor;
    int itemTextColor;
    int itemRippleColor;
    // 0x9 is the colour bit plus full refresh. When the LiveData or its current value is null, all
    // four colours fall back to 0.
    if ((dirtyFlags & 0x9L) != 0) {
      ThemeColors itemColor;
      if (screenLiveData != null) {
        itemColor = screenLiveData.getValue();
      } else {
        itemColor = null;
      }
      if (itemColor != null) {
        itemBackgroundColor = itemColor.getBackgroundColor();
        itemIconTintColor = itemColor.getIconTintColor();
        itemRippleColor = itemColor.getRippleColor();
        itemTextColor = itemColor.getTextColor();
      } else {
        itemRippleColor = 0;
        itemTextColor = 0;
        itemIconTintColor = 0;
      }
    } else {
      itemRippleColor = 0;
      itemTextColor = 0;
      itemIconTintColor = 0;
    }
    long enabledFlags = dirtyFlags & 0xcL;
    Drawable imageViewDrawable;
    if (enabledFlags != 0) {
      // safeUnbox turns a null enabled into false, so an unset flag shows the disabled icon.
      // Example: setEnabled(null) sets only bit 0x4, this block picks DrawableIds2.disabledIcon,
      // and the masks below rewrite only imageView's drawable.
      boolean safeUnboxEnabled = ViewDataBinding.safeUnbox(enabled);
      if (enabledFlags != 0) {
        dirtyFlags |= safeUnboxEnabled ? 0x20L : 0x10L;
      }
      Context context;
      int drawableId;
      if (safeUnboxEnabled) {
        context = imageView.getContext();
        drawableId = R.drawable.enabled_icon;
      } else {
        context = imageView.getContext();
        drawableId = DrawableIds2.disabledIcon;
      }
      imageViewDrawable = AppCompatResources.getDrawable(context, drawableId);
    } else {
      imageViewDrawable = null;
    }
    if ((dirtyFlags & 0x9L) != 0) {
      BindingAdapters.applyRippleForegroundColor(this.rootLayout, itemRippleColor);
      this.titleText.setTextColor(itemTextColor);
      BindingAdapters.applyRippleForegroundColor(this.iconView, itemRippleColor);
      ViewBindingAdapter.setBackground(this.backgroundView, Converters.convertColorToDrawable(itemBackgroundColor));
      // setImageTintList exists only from API 21, so older builds skip the tints while the other
      // colours still apply.
      if (getBuildSdkInt() >= 21) {
        // iconView takes the icon tint, but imageView is tinted with the text colour.
        this.iconView.setImageTintList(Converters.convertColorToColorStateList(itemIconTintColor));
        this.imageView.setImageTintList(Converters.convertColorToColorStateList(itemTextColor));
      }
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, term);
      // This is app.ui4.BindingAdapters, a different class from the imported BindingAdapters; it
      // toggles the history icon.
      app.ui4.BindingAdapters.setVisible(this.iconView, screenTypeFlag);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      ImageViewBindingAdapter.setImageDrawable(this.imageView, imageViewDrawable);
    }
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
  public void setEnabled(Boolean Enabled) {
    this.enabled = Enabled;
    synchronized (this) {
      mDirtyFlags |= 4;
    }
    notifyPropertyChanged(90);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns only the full-refresh bit 0x8, which each of the masks 0xa, 0x9 and 0xc includes.
      mDirtyFlags = 8;
    }

    requestRebind();
  }

  @Override
  public void setScreen(TermAutoCompleteItem Screen) {
    this.screen = Screen;
    synchronized (this) {
      mDirtyFlags |= 2;
    }
    notifyPropertyChanged(103);
    super.requestRebind();
  }

  @Override
  public void setScreenLiveData(LiveData<ThemeColors> ScreenLiveData) {
    // Registering before storing moves the observer from any previous LiveData to this one under
    // local field 0.
    updateLiveDataRegistration(0, ScreenLiveData);
    this.screenLiveData = ScreenLiveData;
    synchronized (this) {
      mDirtyFlags |= 1;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onLiveDataChanged((LiveData<ThemeColors>) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // These ids match the ones the setters pass to notifyPropertyChanged. A value of the wrong
    // type throws ClassCastException, and an unknown id returns false with no side effects.
    if (103 == variableId) {
      setScreen((TermAutoCompleteItem) variable);
    } else if (184 == variableId) {
      setScreenLiveData((LiveData<ThemeColors>) variable);
    } else if (90 == variableId) {
      setEnabled((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
