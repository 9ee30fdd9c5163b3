/*
 * Binds a search bar layout to a theme-color LiveData. The dialog background color fills the bar,
 * and the positive button color tints the icon and close button and colors the title and subtitle.
 * setRoute registers the LiveData and sets bit 0x1, invalidateAll sets 0x4, and executeBindings
 * takes and clears the bits, recoloring every view when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.adapters.BindingAdapters;
import app.model.ThemeColors;
import app.res.IdResources;

public class SearchBarBinding extends SearchScreenBinding {
  @Nullable
  private static final IncludedLayouts includedLayouts;
  @NonNull
  private static final SparseIntArray viewIdMap;
  // Bit set of pending binding changes; -1 marks everything as changed.
  private long dirtyFlags;

  static {
    // There are no included layouts; slots 5 to 8 come from the id map, and slots 0 to 4 are the
    // tagged views cleared in the constructor.
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    viewIdMap.put(IdResources.search_bar_container, 5);
    viewIdMap.put(IdResources.params_search_view, 6);
    viewIdMap.put(IdResources.search_frame_container, 7);
    viewIdMap.put(com.zennetec.mobilesky.R.id.search_toolbar, 8);
  }

  public SearchBarBinding(@NonNull final DataBindingComponent bindingComponent,
                          @NonNull final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  private SearchBarBinding(@NonNull final DataBindingComponent bindingComponent,
                           @NonNull final View view, @NonNull final Object[] bindingComponents) {
    // Local field count 1 matches the single LiveData registered under id 0 in setRoute.
    super(bindingComponent, view, 1, (AppCompatImageView) bindingComponents[1],
        (TextView) bindingComponents[3], (LinearLayout) bindingComponents[0],
        (FrameLayout) bindingComponents[7], (AppCompatImageButton) bindingComponents[4],
        (ParamsSearchView) bindingComponents[6], (TextView) bindingComponents[2],
        (ConstraintLayout) bindingComponents[5],
        (androidx.appcompat.widget.Toolbar) bindingComponents[8]);
    this.dirtyFlags = -1L;
    this.icon.setTag(null);
    this.titleView.setTag(null);
    this.bar.setTag(null);
    this.closeButton.setTag(null);
    this.subtitleView.setTag(null);
    this.setRootTag(view);
    // Replaces the -1 above with 0x4 and requests the first rebind.
    this.invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // With no included bindings, only this binding's flags decide.
      if (this.dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public boolean setVariable(final int id, @Nullable final Object v) {
    // Unknown ids return false, so the caller knows the variable isn't part of this layout.
    boolean variableSet = true;
    if (184 == id) {
      this.setRoute((LiveData<ThemeColors>) v);
    } else if (75 == id) {
      this.setSearchEnabled((Boolean) v);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, @Nullable final Object object,
                                  final int fieldId) {
    // Only local field 0, the route LiveData, is observed here.
    if (localFieldId != 0) {
      return false;
    }
    return this.onStateChanged((LiveData<ThemeColors>) object, fieldId);
  }

  private boolean onStateChanged(final LiveData<ThemeColors> liveData, final int n) {
    if (n == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setRoute(@Nullable final LiveData<ThemeColors> route) {
    // Registration under id 0 makes each later LiveData value reach onStateChanged and set 0x1
    // again.
    this.updateLiveDataRegistration(0, route);
    this.route = route;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(184);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    LiveData<ThemeColors> route = this.route;
    ThemeColors themeColors = null;
    int dialogBackgroundColor = 0;
    int iconTintListColor = 0;
    // Mask 0x5 is a new route or a full invalidation; a null LiveData or value leaves both colors
    // at 0.
    if ((dirtyFlags & 0x5L) != 0L) {
      if (route != null) {
        themeColors = route.getValue();
      }
      if (themeColors != null) {
        dialogBackgroundColor = themeColors.getDialogBackgroundColor();
        iconTintListColor = themeColors.getPositiveButtonColor();
      }
    }
    if ((dirtyFlags & 0x5L) != 0L) {
      // setImageTintList needs API 21, so older builds skip tinting, while the text colors and
      // background below are still applied.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        this.icon.setImageTintList(
            Converters.convertColorToColorStateList(iconTintListColor));
        this.closeButton.setImageTintList(
            Converters.convertColorToColorStateList(iconTintListColor));
      }
      BindingAdapters.applyImageTheme(this.icon, themeColors);
      this.titleView.setTextColor(iconTintListColor);
      ViewBindingAdapter.setBackground(this.bar,
          Converters.convertColorToDrawable(dialogBackgroundColor));
      this.subtitleView.setTextColor(iconTintListColor);
    }
  }

  /**
   * Only stores the flag; it sets no dirty bit and requests no rebind, and executeBindings does
   * not read it.
   */
  public void setSearchEnabled(final boolean searchEnabled) {
    this.searchEnabled = searchEnabled;
  }
}
