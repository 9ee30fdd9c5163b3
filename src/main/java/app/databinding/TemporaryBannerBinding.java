/*
 * Binds fragment_temporary_banner: the constructor looks up the header, container, switch and
 * duration text, and wraps the included toolbar in a LogSettingToolbarBinding. Both variables, the
 * theme colours and multiBanner, are LiveData. Each setter stores the reference and calls
 * markDirty, which flags the binding under the lock and requests a rebind. executeBindings clears
 * the flag, copies the current colours onto the three texts and copies the current Boolean onto
 * the switch. Values are read with getValue at bind time, so a change in a LiveData alone does not
 * update the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.R;

/**
 * The temporary banner settings screen (fragment_temporary_banner): the banner switch, the
 * dismiss duration row and the toolbar. The switch follows the multi-banner setting and the
 * texts take the theme's colors.
 */
public class TemporaryBannerBinding extends ViewDataBinding {
  @NonNull
  public final LogSettingToolbarBinding toolbarLayout;

  @NonNull
  public final android.widget.TextView temporaryBannerHeader;

  @NonNull
  public final android.view.ViewGroup temporaryBannerContainer;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat temporaryBannerSwitch;

  @NonNull
  public final android.widget.TextView durationText;

  @Bindable
  protected LiveData<ThemeColors> themeColors;

  @Bindable
  protected LiveData<Boolean> multiBanner;

  /** Set by a variable change or invalidateAll, cleared when the bindings run. */
  private boolean dirty = true;

  public TemporaryBannerBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The toolbar is bound as a binding of its own from the included view, so its views are
    // reached through toolbarLayout.
    this.toolbarLayout = LogSettingToolbarBinding.bind(root.findViewById(R.id.toolbarLayout));
    this.temporaryBannerHeader = root.findViewById(R.id.temporaryBannerHeader);
    this.temporaryBannerContainer = root.findViewById(R.id.temporaryBannerContainer);
    this.temporaryBannerSwitch = root.findViewById(R.id.temporaryBannerSwitch);
    this.durationText = root.findViewById(R.id.durationText);
    setRootTag(root);
    // Schedules the first pass; until a variable is set, that pass only clears the flag, because
    // both LiveData references are still null.
    invalidateAll();
  }

  public void setThemeColors(@Nullable LiveData<ThemeColors> themeColors) {
    this.themeColors = themeColors;
    markDirty();
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return themeColors;
  }

  public void setMultiBanner(@Nullable LiveData<Boolean> multiBanner) {
    this.multiBanner = multiBanner;
    markDirty();
  }

  @Nullable
  public LiveData<Boolean> getMultiBanner() {
    return multiBanner;
  }

  /**
   * The flag is set before requestRebind, so hasPendingBindings already reports true by the time
   * the rebind is queued.
   */
  private void markDirty() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirty = false;
    }
    // A LiveData with no value yet yields null here, and the texts keep their layout colours. Once
    // it holds colours, the header takes the title colour while the switch and the duration text
    // share the primary text colour.
    ThemeColors colors = themeColors != null ? themeColors.getValue() : null;
    if (colors != null) {
      temporaryBannerHeader.setTextColor(colors.getTitleTextColor());
      temporaryBannerSwitch.setTextColor(colors.getPrimaryTextColor());
      durationText.setTextColor(colors.getPrimaryTextColor());
    }
    // A null Boolean, whether there is no LiveData or no value yet, leaves the switch's checked
    // state unchanged rather than turning it off.
    Boolean checked = multiBanner != null ? multiBanner.getValue() : null;
    if (checked != null) {
      temporaryBannerSwitch.setChecked(checked);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return dirty;
  }

  @NonNull
  public static TemporaryBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_temporary_banner, root, attachToRoot);
  }
}
