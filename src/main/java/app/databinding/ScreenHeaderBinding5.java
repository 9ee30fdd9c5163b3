package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import com.zennetec.mobilesky.R;

/**
 * Toolbar binding that colors the header from a LiveData of ThemeColors and dims or enables the
 * action text from a Boolean.
 */
public class ScreenHeaderBinding5 extends BaseToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Slot 4 is the only view with an id map entry; slots 0 to 3 are the tagged views cleared in
    // the constructor.
    viewIdMap.put(R.id.headerLayout, 4);
  }

  // 0x1: header state, 0x2: active, 0x4: invalidate all
  private long mDirtyFlags = -1L;

  public ScreenHeaderBinding5(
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
        5,
        includes,
        viewIdMap
      )
    );
  }

  private ScreenHeaderBinding5(
    androidx.databinding.DataBindingComponent bindingComponent,
    View root,
    Object[] bindings
  ) {
    super(
      bindingComponent,
      root,
      1,
      (ImageButton) bindings[2],
      (TextView) bindings[3],
      (TextView) bindings[1],
      (com.zennetec.nowviews.ThemedToolbar) bindings[0],
      (ConstraintLayout) bindings[4]
    );
    this.actionButton.setTag(null);
    this.actionText.setTag(null);
    this.titleText.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Invalidate-all sets 0x4, which both bitmasks in executeBindings include, so every view
      // gets written on the next pass.
      mDirtyFlags = 0x4L;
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
    // 184 and 177 are the variable ids for headerState and active; ids are also passed to
    // notifyPropertyChanged and must match.
    if (184 == variableId) {
      setHeaderState((LiveData<ThemeColors>) variable);
    }
    else if (177 == variableId) {
      setActive((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeaderState(@Nullable LiveData<ThemeColors> HeaderState) {
    // Registering in slot 0 makes value changes of this LiveData arrive at onFieldChange with
    // localFieldId 0; a null argument is still stored and bound as color 0.
    updateLiveDataRegistration(0, HeaderState);
    this.headerState = HeaderState;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  public void setActive(@Nullable Boolean Active) {
    this.active = Active;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(177);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onDataChanged((LiveData<ThemeColors>) object, fieldId);
    }
    return false;
  }
  private boolean onDataChanged(LiveData<ThemeColors> Data, int fieldId) {
    switch (fieldId) {
      // Only fieldId 0, the whole LiveData value, marks the header dirty; other field ids are
      // ignored and return false.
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
    synchronized (this) {
      // The flags are copied and cleared under the lock so a setter racing this method is kept for
      // the next pass rather than lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean activeValue;
    int screenHeaderTextColor = 0;
    int headerBackgroundColor = 0;
    float actionAlpha = 0f;
    LiveData<ThemeColors> headerState = this.headerState;
    java.lang.Boolean active = this.active;

    // 0x5 is header state (0x1) or invalidate all (0x4); with no ThemeColors value, every color
    // falls back to 0, which is transparent.
    if ((dirtyFlags & 0x5L) != 0) {
        // read headerState.getValue()
        ThemeColors themeColors = (headerState != null) ? headerState.getValue() : null;
        // read headerState.getValue().getScreenHeaderTextColor()
        screenHeaderTextColor = (themeColors != null) ? themeColors.getScreenHeaderTextColor() : 0;
        // read headerState.getValue().getScreenHeaderBackgroundColor()
        headerBackgroundColor = (themeColors != null) ? themeColors.getScreenHeaderBackgroundColor() : 0;
    }
    // 0x6 is active (0x2) or invalidate all (0x4); a null Boolean unboxes to false.
    if ((dirtyFlags & 0x6L) != 0) {

        // read safeUnbox(active)
        activeValue = androidx.databinding.ViewDataBinding.safeUnbox(active);
        if((dirtyFlags & 0x6L) != 0) {
          if(activeValue) {
                  // 0x10 and 0x8 record which branch of active was taken; nothing later in this
                  // method reads them.
                  dirtyFlags |= 0x10L;
          }
          else {
                  dirtyFlags |= 0x8L;
          }
        }

        // read safeUnbox(active) ? 1.0f : 0.25f
        actionAlpha = activeValue ? 1.0f : 0.25f;
    } else {
      activeValue = false;
    }

    if ((dirtyFlags & 0x5L) != 0) {
      app.ui4.BindingAdapters.setImageButtonTint(this.actionButton, screenHeaderTextColor);
      this.actionText.setTextColor(screenHeaderTextColor);
      this.titleText.setTextColor(screenHeaderTextColor);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(headerBackgroundColor));
      this.toolbar.setTitleTextColor(screenHeaderTextColor);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      if(getBuildSdkInt() >= 11) {
                  this.actionText.setAlpha(actionAlpha);
      }
      // Enabled and clickable both follow active, so an inactive action stays visible but does not
      // respond to taps.
      this.actionText.setEnabled(activeValue);
      this.actionText.setClickable(activeValue);
    }
  }
}
